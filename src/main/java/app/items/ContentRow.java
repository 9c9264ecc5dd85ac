package app.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeBinding;

/** A row of the player's related list (ItemAdapter). */
public final class ContentRow extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final HomeBinding binding;

    public ContentRow(ItemAdapter adapter, HomeBinding binding) {
        super((View) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
