package app.seasons;

import app.media.FavouritesStore;
import app.media.ProgressStore;
import kotlin.jvm.functions.Function0;

/** Supplies the store that {@link DetailFragment} needs, chosen by {@code kind}. */
public final class DetailStoreSupplier implements Function0 {
    public final int kind;
    public final DetailFragment fragment;

    public DetailStoreSupplier(DetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.fragment = detailFragment;
    }

    @Override // Function0
    public final Object invoke() {
        // Kind 0 yields the progress store. Every other value, not only 1, falls through to the
        // favourites store.
        switch (this.kind) {
            case 0:
                return ProgressStore.Companion.getInstance(this.fragment.requireContext());
            default:
                return FavouritesStore.Companion.getInstance(this.fragment.requireContext());
        }
    }
}
