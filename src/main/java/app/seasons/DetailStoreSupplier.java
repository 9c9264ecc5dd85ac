package app.seasons;

import app.media.AppDatabase;
import app.media.ProgressStore;
import N2.a_2;

/** Supplies the store that {@link DetailFragment} needs, chosen by {@code kind}. */
public final class DetailStoreSupplier implements a_2 {
    public final int kind;
    public final DetailFragment fragment;

    public DetailStoreSupplier(DetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.fragment = detailFragment;
    }

    @Override // N2.a_2
    public final Object a() {
        // Kind 0 yields the progress store. Every other value, not only 1, falls through to the
        // app database.
        switch (this.kind) {
            case 0:
                return ProgressStore.Companion.getInstance(this.fragment.D());
            default:
                return AppDatabase.Companion.getInstance(this.fragment.D());
        }
    }
}
