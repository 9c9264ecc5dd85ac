package app.channels;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the held lazy value on every call. Even kinds up to 10 return its getViewModelStore(). Odd kinds, and
 * every kind outside 0 to 10, return getDefaultViewModelCreationExtras() when the value is a HasDefaultViewModelProviderFactory, and CreationExtras.Empty
 * otherwise.
 */
public final class OwnerAccessor extends O2.k_2 implements N2.a_2 {

    public final Object owner;
    public final int kind;

    /**
     * owner must be an A2.c_2 whose value is a ViewModelStoreOwner, or a() throws ClassCastException.
     */
    public OwnerAccessor(A2.c_2 lazy, int i) {
        super(0);

        this.kind = i;

        this.owner = lazy;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // Nothing is cached here; getValue runs on every call.
                return ((ViewModelStoreOwner) ((A2.c_2) owner).getValue()).getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                // A value that is not a HasDefaultViewModelProviderFactory falls back to CreationExtras.Empty instead of
                // failing.
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                return instance.getViewModelStore();

            }
            case 3: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                return instance.getViewModelStore();

            }
            case 5: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                return instance.getViewModelStore();

            }
            case 7: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 8: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                return instance.getViewModelStore();

            }
            case 9: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 10: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();
                return instance.getViewModelStore();

            }
            // Reached for kinds above 10 and for negative kinds, and behaves like the odd kinds.
            default: {
                ViewModelStoreOwner instance = (ViewModelStoreOwner) ((A2.c_2) owner).getValue();

                androidx.lifecycle.HasDefaultViewModelProviderFactory testParent = null;
                if (instance instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    testParent = (androidx.lifecycle.HasDefaultViewModelProviderFactory) instance;
                }
                if (testParent != null) {
                    return testParent.getDefaultViewModelCreationExtras();
                }
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
