package app.home;

import android.view.View;

import app.model.MediaItem;

/**
 * Click listener for a banner entry; mode 0 opens the detail with {@code true}, others with
 * {@code false}.
 */
public final class ItemClickListener implements View.OnClickListener {
  public final int mode;
  public final FeaturedFragment fragment;
  public final BannerEntry entry;

  /**
   * The entry is fixed at construction, so each click opens the item it held then.
   */
  public ItemClickListener(FeaturedFragment fragment, BannerEntry entry, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.entry = entry;
  }

  @Override
  public final void onClick(View view) {
    // Every mode other than 0 takes the default branch.
    switch (mode) {
    case 0: {
      MediaItem item = entry.item;
      this.fragment.openDetail(item, true);
      return;
    }
    default: {
      MediaItem item = entry.item;
      this.fragment.openDetail(item, false);
      return;
    }
    }
  }
}
