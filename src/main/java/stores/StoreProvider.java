package stores;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;

/**
 * The factory producer of the screens' viewModels() (kind 2 detail, 3 favourites): the store
 * owner's default factory, else the fragment's.
 */
public class StoreProvider implements N2.a_2 {
    public final Fragment fragment;
    public final int kind;
    public final Lazy owner;

    public StoreProvider(Fragment fragment, int kind, Lazy owner) {
        this.fragment = fragment;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        Object storeOwner = this.owner.getValue();
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
