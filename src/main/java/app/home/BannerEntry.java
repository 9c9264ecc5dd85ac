/*
 * Immutable value that pairs a possibly null media item with a required label, and compares,
 * hashes and prints both fields, so two entries built from the same data are equal.
 */
package app.home;

import app.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * An entry of the home banner.
 */
public final class BannerEntry {
   public final MediaItem item;
   public final String label;

   public BannerEntry(MediaItem item, String label) {
      Intrinsics.checkNotNullParameter(label, "label");
      this.item = item;
      this.label = label;

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BannerEntry)) {
         return false;
      } else {
         BannerEntry entry = (BannerEntry) other;
         if (!Intrinsics.areEqual(this.item, entry.item)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.label, entry.label);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null item hashes to 0 and the label was null-checked in the constructor; for a null item
      // and label "A" the result is 0 * 31 + 65 = 65.
      int result = (this.item == null ? 0 : this.item.hashCode()) * 31;
      return result + this.label.hashCode();
   }

   @Override
   public final String toString() {
      return "BannerEntry(item=" + this.item + ", label=" + this.label + ")";
   }

}
