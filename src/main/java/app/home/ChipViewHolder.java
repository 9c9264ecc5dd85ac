/*
 * Holds the wrapper around a chip TextView and gives that same view to RecyclerView as the row's
 * item view.
 */
package app.home;

import android.widget.TextView;

import app.binding.TaggedWrapper;
import androidx.recyclerview.widget.RecyclerView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
  public final TaggedWrapper binding;

  public ChipViewHolder(TaggedWrapper binding) {
    super((TextView) binding.view);
    this.binding = binding;
  }
}
