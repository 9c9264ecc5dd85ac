package app.seasons;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block DetailFragment launches to render its states while the view is started: runs LifecycleCollector. */
public final class DetailStateCollector implements Function2<Object, Object, Object> {
    public final DetailFragment fragment;

    public DetailStateCollector(DetailFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new LifecycleCollector(fragment).invoke((Continuation) continuation);
    }
}
