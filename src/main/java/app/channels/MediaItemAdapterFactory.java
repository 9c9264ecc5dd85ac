/*
 * Works as a Function1 from Integer to a configured MediaItemAdapter. Each call builds a fresh
 * instance, so callers get separate adapters that share the same callbacks.
 */
package app.channels;

import app.home.HomeBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * Builds one MediaItemAdapter per integer, and that integer becomes itemWidth. All adapters share
 * the coroutine scope and callbacks, and callbacks.channelTitle is passed as isFavourite.
 */
public final class MediaItemAdapterFactory implements Function1 {

    public final androidx.lifecycle.LifecycleCoroutineScope scope;
    public final FunctionReferenceImpl onItemClick;
    public final FunctionReferenceImpl onFavouriteToggle;
    public final HomeBinding callbacks;
    public final FunctionReferenceImpl progressOf;

    public MediaItemAdapterFactory(androidx.lifecycle.LifecycleCoroutineScope scope, Function1 onItemClick, Function1 onFavouriteToggle, HomeBinding callbacks, Function1 progressOf) {
        this.scope = scope;
        // These casts make construction fail with ClassCastException if a callback is not a Kotlin
        // function reference.
        this.onItemClick = (FunctionReferenceImpl) onItemClick;
        this.onFavouriteToggle = (FunctionReferenceImpl) onFavouriteToggle;

        this.callbacks = callbacks;
        this.progressOf = (FunctionReferenceImpl) progressOf;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException, and a null argument throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        return new MediaItemAdapter(this.scope, intValue, (Function1) this.onItemClick, (Function1) this.onFavouriteToggle, (Function1) (FunctionReferenceImpl) this.callbacks.channelTitle, (Function1) this.progressOf);
    }
}
