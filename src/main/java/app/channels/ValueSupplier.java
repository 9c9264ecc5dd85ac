/*
 * Each invoke switches on kind. Kind 0 acts only when the grid's current adapter is a
 * MediaItemAdapter, and kinds 1 and 2 require an attached fragment because they call
 * requireContext().
 */
package app.channels;

import androidx.recyclerview.widget.RecyclerView;

import app.media.FavouritesStore;
import app.media.ProgressStore;
import app.views.HeaderBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 refreshes the header grid. Kinds 1 and 2 supply the FavouritesStore and progress store behind
 * HeaderFragment's lazy fields.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final HeaderFragment owner;

    public ValueSupplier(HeaderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HeaderBinding binding = this.owner.binding;
                // Throws when the callback runs while the binding is null, that is, after
                // viewDestroyed().
                Intrinsics.checkNotNull(binding);
                RecyclerView.Adapter adapter = ((RecyclerView) binding.gridView).getAdapter();
                // With no adapter, or an adapter of another type, nothing is refreshed, and Unit
                // is still returned.
                MediaItemAdapter mediaItemAdapter = adapter instanceof MediaItemAdapter ? (MediaItemAdapter) adapter : null;
                if (mediaItemAdapter != null) {
                    mediaItemAdapter.notifyProgressChanged();
                }
                return Unit.INSTANCE;
            case 1:
                return FavouritesStore.Companion.getInstance(this.owner.requireContext());
            // Every kind other than 0 and 1 yields the progress store.
            default:
                return ProgressStore.helper.getInstance(this.owner.requireContext());
        }
    }
}
