/*
 * Immutable snapshot of what the home screen displays: banner entries, the last watched item,
 * recent channels, chips and row sections. It compares, hashes and prints all five fields, so two
 * loads with the same content are equal.
 */
package app.home;

import app.model.MediaItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * All data shown by the Home screen.
 */
public final class HomeData {
   public final List banner;
   public final MediaItem lastWatched;
   public final List recentChannels;
   public final List chips;
   public final RowSection rows;

   public HomeData(List banner, MediaItem lastWatched, List recentChannels, List chips, RowSection rows) {
      // Only chips and rows are checked here, but equals and hashCode call banner and
      // recentChannels directly, so those two must also be non-null. Only lastWatched may be null.
      Intrinsics.checkNotNullParameter(chips, "chips");
      Intrinsics.checkNotNullParameter(rows, "rows");
      this.banner = banner;
      this.lastWatched = lastWatched;
      this.recentChannels = recentChannels;
      this.chips = chips;
      this.rows = rows;

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HomeData)) {
         return false;
      } else {
        HomeData data = (HomeData) other;
         List otherBanner = data.banner;
         if (!this.banner.equals(otherBanner)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastWatched, data.lastWatched)) {
            return false;
         } else if (!this.recentChannels.equals(data.recentChannels)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chips, data.chips)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rows, data.rows);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field's hash is added and the sum is multiplied by 31 before the next field, with a
      // null lastWatched counting as 0. Field order therefore changes the result.
      int result = this.banner.hashCode() * 31;
      MediaItem lastWatched = this.lastWatched;
      int lastWatchedHash = lastWatched == null ? 0 : lastWatched.hashCode();
      result = (result + lastWatchedHash) * 31;
      result = (result + this.recentChannels.hashCode()) * 31;
      result = (result + this.chips.hashCode()) * 31;
      return result + this.rows.hashCode();
   }

   @Override
   public final String toString() {
      return "HomeData(banner=" + this.banner + ", lastWatched=" + this.lastWatched + ", recentChannels=" + this.recentChannels + ", chips=" + this.chips + ", rows=" + this.rows + ")";
   }

}
