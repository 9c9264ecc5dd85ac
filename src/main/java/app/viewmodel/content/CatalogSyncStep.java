package app.viewmodel.content;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block FavoritesViewModel.refresh launches: runs ContentLoader. */
public final class CatalogSyncStep implements Function2<Object, Object, Object> {
    public final FavoritesViewModel viewModel;

    public CatalogSyncStep(FavoritesViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new ContentLoader(viewModel).invoke((Continuation) continuation);
    }
}
