package app.viewmodel.content;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block the favourites screen launches to render its states while the view is started: runs ContentLifecycleCollector. */
public final class FavoritesStateCoroutine implements Function2<Object, Object, Object> {
    public final FavoritesFragment fragment;

    public FavoritesStateCoroutine(FavoritesFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new ContentLifecycleCollector(fragment).invoke((Continuation) continuation);
    }
}
