/*
 * Keeps a TileBinding so its child views can be bound later, and gives its LinearLayout root to
 * RecyclerView as the item view.
 */
package app.home;

import android.widget.LinearLayout;

import app.binding.TileBinding;
import androidx.recyclerview.widget.RecyclerView;

/** View holder for channel tiles with logo. */
public final class TileViewHolder extends RecyclerView.ViewHolder {
  public final TileBinding binding;

  public TileViewHolder(TileBinding binding) {
    super((LinearLayout) binding.root);
    this.binding = binding;
  }
}
