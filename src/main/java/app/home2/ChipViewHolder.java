package app.home2;

import android.widget.TextView;

import app.binding.TaggedWrapper;
import app.ui.BaseViewHolder;

public final class ChipViewHolder extends BaseViewHolder {
  public final TaggedWrapper binding;

  public ChipViewHolder(TaggedWrapper binding) {
    // The wrapped view must be a TextView, or the cast throws.
    super((TextView) binding.view);
    this.binding = binding;
  }
}
