package app.channels;

import app.home.HomeBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * Builds one MediaItemAdapter per integer, and that integer becomes viewMode. All adapters share
 * the lifecycle owner and callbacks, and callbacks.c is passed as onBadgeClick.
 */
public final class MediaItemAdapterFactory implements Function1 {

    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner;
    public final FunctionReferenceImpl onItemClick;
    public final FunctionReferenceImpl onItemLongClick;
    public final HomeBinding callbacks;
    public final FunctionReferenceImpl visibilityPredicate;

    public MediaItemAdapterFactory(androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner, Function1 onItemClick, Function1 onItemLongClick, HomeBinding callbacks, Function1 visibilityPredicate) {
        this.lifecycleOwner = lifecycleOwner;
        this.onItemClick = (FunctionReferenceImpl) onItemClick;
        this.onItemLongClick = (FunctionReferenceImpl) onItemLongClick;

        this.callbacks = callbacks;
        this.visibilityPredicate = (FunctionReferenceImpl) visibilityPredicate;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer, or this throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        return new MediaItemAdapter(this.lifecycleOwner, intValue, (Function1) this.onItemClick, (Function1) this.onItemLongClick, (Function1) (FunctionReferenceImpl) this.callbacks.channelTitle, (Function1) this.visibilityPredicate);
    }
}
