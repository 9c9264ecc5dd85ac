/*
 * Any kind other than 0 yields the FavouritesStore singleton. requireContext throws when the
 * fragment is not attached, so the lazy value must first be read while it is attached.
 */
package app.items;

import app.media.FavouritesStore;
import app.media.ProgressStore;

import kotlin.jvm.functions.Function0;

/** The player's lazily built stores: kind 0 the watch progress, 1 the favourites. */
public final class PlayerStoreSupplier implements Function0<Object> {
    public final PlayerFragment fragment;
    public final int kind;

    public PlayerStoreSupplier(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return ProgressStore.Companion.getInstance(fragment.requireContext());
        }
        return FavouritesStore.Companion.getInstance(fragment.requireContext());
    }
}
