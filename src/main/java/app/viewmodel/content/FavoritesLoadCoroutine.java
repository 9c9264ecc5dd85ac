/*
 * Serves as a coroutine block: each invoke builds a new FavoritesLoader for the held view model
 * and runs it on the passed continuation.
 */
package app.viewmodel.content;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block FavoritesViewModel.refresh launches: runs FavoritesLoader. */
public final class FavoritesLoadCoroutine implements Function2<Object, Object, Object> {
    public final FavoritesViewModel viewModel;

    public FavoritesLoadCoroutine(FavoritesViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The loader's suspend marker or result is returned unchanged.
        return new FavoritesLoader(viewModel).invoke((Continuation) continuation);
    }
}
