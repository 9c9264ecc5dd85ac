/*
 * Keeps a category row's binding and its owning HeaderAdapter for the bind step and the row's
 * listeners.
 */
package app.channels;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarBinding;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final ToolbarBinding binding;
    public final HeaderAdapter adapter;

    public HeaderHolder(HeaderAdapter headerAdapter, ToolbarBinding toolbarBinding) {
        super(toolbarBinding.root);
        this.adapter = headerAdapter;
        this.binding = toolbarBinding;
    }

    /** The row's position in the category list. */
    public final Integer key() {
        // Returns RecyclerView.NO_POSITION, which is -1, when the holder has no current adapter
        // position, such as while it is being removed.
        return getBindingAdapterPosition();
    }
}
