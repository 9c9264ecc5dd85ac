package app.channels;

import app.home.HomeBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds one MediaItemAdapter per integer, and that integer becomes viewMode. All adapters share
 * the lifecycle owner and callbacks, and callbacks.c is passed as onBadgeClick.
 */
public final class MediaItemAdapterFactory implements N2.l_2 {

    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner;
    public final FunctionReferenceImpl onItemClick;
    public final FunctionReferenceImpl onItemLongClick;
    public final HomeBinding callbacks;
    public final FunctionReferenceImpl visibilityPredicate;

    public MediaItemAdapterFactory(androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner, N2.l_2 onItemClick, N2.l_2 onItemLongClick, HomeBinding callbacks, N2.l_2 visibilityPredicate) {
        this.lifecycleOwner = lifecycleOwner;
        this.onItemClick = (FunctionReferenceImpl) onItemClick;
        this.onItemLongClick = (FunctionReferenceImpl) onItemLongClick;

        this.callbacks = callbacks;
        this.visibilityPredicate = (FunctionReferenceImpl) visibilityPredicate;
    }

    @Override
    public final Object b(Object obj) {
        // The argument must be an Integer, or this throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        return new MediaItemAdapter(this.lifecycleOwner, intValue, (N2.l_2) this.onItemClick, (N2.l_2) this.onItemLongClick, (N2.l_2) (FunctionReferenceImpl) this.callbacks.channelTitle, (N2.l_2) this.visibilityPredicate);
    }
}
