/*
 * Supplies, on demand, one of two things a ViewModelProvider lookup takes from an owner: its
 * ViewModelStore or its CreationExtras. kind fixes which one at construction. invoke() goes
 * through the Lazy on each call, so the owner is resolved only when first asked for and later
 * calls reuse the Lazy's value. Holding the Lazy instead of its value means the accessor can be
 * created before the owner is resolved.
 */
package app.channels;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Resolves the held lazy value on every call. Even kinds up to 10 return its getViewModelStore(). Odd kinds, and
 * every kind outside 0 to 10, return getDefaultViewModelCreationExtras() when the value is a HasDefaultViewModelProviderFactory, and CreationExtras.Empty
 * otherwise.
 */
public final class OwnerAccessor extends Lambda implements Function0 {

    /**
     * Typed as Object, but it is only ever the Lazy given to the constructor. invoke() casts it
     * back.
     */
    public final Object owner;
    /**
     * Fixed at construction.
     */
    public final int kind;

    /**
     * owner must be an Lazy whose value is a ViewModelStoreOwner, or invoke() throws ClassCastException.
     */
    public OwnerAccessor(Lazy lazy, int kind) {
        // The arity 0 passed to Lambda matches Function0's no-argument invoke().
        super(0);

        this.kind = kind;

        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // The branches repeat two bodies. So an even kind and the odd kind after it, such as 4 and
        // 5, read the store and the extras of the same kind of owner.
        switch (this.kind) {
            case 0: {
                // getValue() resolves the owner on first use. The cast throws if the value is not
                // a ViewModelStoreOwner.
                return ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                // A value that is not a HasDefaultViewModelProviderFactory falls back to CreationExtras.Empty instead of
                // failing.
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    // AndroidX ComponentActivity and Fragment implement
                    // HasDefaultViewModelProviderFactory, so owners of those types return their
                    // own extras here.
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                // Same result as kind 0.
                return storeOwner.getViewModelStore();

            }
            case 3: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    // Same fallback rule as kind 1.
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                return storeOwner.getViewModelStore();

            }
            case 5: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                return storeOwner.getViewModelStore();

            }
            case 7: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 8: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                return storeOwner.getViewModelStore();

            }
            case 9: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 10: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                // Kind 10 is the last store kind. Larger kinds fall to the default branch.
                return storeOwner.getViewModelStore();

            }
            // Reached by kind 11, by any larger kind and by negative kinds, all of which return
            // extras.
            default: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (defaultsOwner != null) {
                    // Same fallback rule as kind 1. Only the store kinds skip this interface
                    // check.
                    return defaultsOwner.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
