/*
 * Value that describes one home chip: a drawable resource id, label, optional target and filled
 * flag. Equality and hashing cover all four fields, so chip lists can be compared as data.
 */
package app.home;

import app.util.StringFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * A quick action chip shown on the home screen.
 */
public final class QuickChip {
  public final int icon;
  public final String label;
  public final ChipTarget target;
  public final boolean filled;

  public QuickChip(int icon, String label, ChipTarget target, boolean filled) {
    // Only label is null-checked; icon goes to ContextCompat.getDrawable and filled drives
    // selection and colours in ChipAdapter.
    Intrinsics.checkNotNullParameter(label, "label");
    this.icon = icon;
    this.label = label;
    this.target = target;
    this.filled = filled;

  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof QuickChip)) {
      return false;
    } else {
      QuickChip chip = (QuickChip) other;
      int icon = chip.icon;
      // The cheap int comparison runs first, before the string and target comparisons.
      if (this.icon != icon) {
        return false;
      } else if (!Intrinsics.areEqual(this.label, chip.label)) {
        return false;
      } else if (!Intrinsics.areEqual(this.target, chip.target)) {
        return false;
      } else {
        return this.filled == chip.filled;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Fields are folded with the factor 31, as in the other value classes here. The label step is
    // delegated to StringFormat.addHash, and a null target adds 0.
    int iconHash = Integer.hashCode(this.icon) * 31;
    int result = StringFormat.addHash(iconHash, 31, this.label);
    result = (result + (this.target == null ? 0 : this.target.hashCode())) * 31;
    return result + Boolean.hashCode(filled);
  }

  @Override
  public final String toString() {
    return "QuickChip(icon=" + this.icon + ", label=" + this.label + ", target=" + this.target + ", filled=" + this.filled + ")";
  }
}
