/*
 * Long-click listener for media cards whose kind picks the adapter callback that receives the
 * bound item. Kind 0 calls EntryAdapter's onLongClick and kind 1 calls ChannelAdapter's favourite
 * toggle. Every other kind calls MediaItemAdapter's toggle and rebinds all cards.
 */
package app.channels;

import android.view.View;

import app.model.MediaItem;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    public final MediaItem item;

    public LongClickHandler(androidx.recyclerview.widget.RecyclerView.Adapter owner, MediaItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                ((EntryAdapter) this.owner).onLongClick.invoke(this.item);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            case 1:
                ((ChannelAdapter) this.owner).onFavouriteToggle.invoke(this.item);
                return true;
            default:
                ((MediaItemAdapter) this.owner).onFavouriteToggle.invoke(this.item);
                // The cards are bound again, so the favourite mark follows at once.
                this.owner.notifyItemRangeChanged(0, this.owner.getItemCount(), "favourite");
                return true;
        }
    }
}
