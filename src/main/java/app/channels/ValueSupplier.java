package app.channels;

import androidx.recyclerview.widget.RecyclerView;

import app.media.AppDatabase;
import app.media.ProgressStore;
import app.views.HeaderBinding;

/**
 * kind 0 refreshes the header grid. Kinds 1 and 2 supply the database and progress store behind
 * HeaderFragment's lazy fields.
 */
public final class ValueSupplier implements N2.a_2 {
    public final int kind;
    public final HeaderFragment owner;

    public ValueSupplier(HeaderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                HeaderBinding binding = this.owner.binding;
                O2.j.b(binding);
                RecyclerView.Adapter adapter = ((RecyclerView) binding.gridView).getAdapter();
                // A grid with no adapter, or with an adapter of another type, is left alone.
                MediaItemAdapter mediaItemAdapter = adapter instanceof MediaItemAdapter ? (MediaItemAdapter) adapter : null;
                if (mediaItemAdapter != null) {
                    mediaItemAdapter.notifyProgressChanged();
                }
                return A2.k_2.a;
            case 1:
                return AppDatabase.Companion.getInstance(this.owner.D());
            default:
                return ProgressStore.helper.getInstance(this.owner.D());
        }
    }
}
