package app.channels;

import app.home.HomeBinding;

/**
 * Builds one MediaItemAdapter per integer, and that integer becomes itemWidth. All adapters share
 * the coroutine scope and callbacks, and callbacks.channelTitle is passed as isFavourite.
 */
public final class MediaItemAdapterFactory implements N2.l_2 {

    public final androidx.lifecycle.LifecycleCoroutineScope scope;
    public final O2.i_2 onItemClick;
    public final O2.i_2 onToggleFavourite;
    public final HomeBinding callbacks;
    public final O2.i_2 progressOf;

    public MediaItemAdapterFactory(androidx.lifecycle.LifecycleCoroutineScope scope, N2.l_2 onItemClick, N2.l_2 onToggleFavourite, HomeBinding callbacks, N2.l_2 progressOf) {
        this.scope = scope;
        this.onItemClick = (O2.i_2) onItemClick;
        this.onToggleFavourite = (O2.i_2) onToggleFavourite;

        this.callbacks = callbacks;
        this.progressOf = (O2.i_2) progressOf;
    }

    @Override
    public final Object b(Object obj) {
        // The argument must be an Integer, or this throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        return new MediaItemAdapter(this.scope, intValue, (N2.l_2) this.onItemClick, (N2.l_2) this.onToggleFavourite, (N2.l_2) (O2.i_2) this.callbacks.channelTitle, (N2.l_2) this.progressOf);
    }
}
