/*
 * Keeps an InfoRowBinding so binding code can reach its child views, and gives its root to
 * RecyclerView as the item view.
 */
package app.home;

import app.binding.InfoRowBinding;
import androidx.recyclerview.widget.RecyclerView;

/** View holder for full poster variant. */
public final class PosterViewHolder extends RecyclerView.ViewHolder {
  public final InfoRowBinding binding;

  public PosterViewHolder(InfoRowBinding binding) {
    super(binding.root);
    this.binding = binding;
  }
}
