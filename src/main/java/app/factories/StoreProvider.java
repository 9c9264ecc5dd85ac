package app.factories;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

/** The detail screen's name for stores.StoreProvider. */
public final class StoreProvider extends stores.StoreProvider {

    public StoreProvider(Fragment fragment, int kind, Lazy owner) {
        super(fragment, kind, owner);
    }
}
