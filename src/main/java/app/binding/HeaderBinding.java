/*
 * Holds the header view, an icon, a frame, a container and six RowBinding rows as public final
 * fields, each assigned once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Groups six RowBinding children with the header, icon, frame and container views. Rows are
 * passed and stored in home to series order.
 */
public final class HeaderBinding {
   public final LinearLayout container;
   public final app.views.HeaderViews header;
   public final ImageView icon;
   public final RowBinding rowHome;
   public final RowBinding rowLive;
   public final RowBinding rowMore;
   public final RowBinding rowMovies;
   public final RowBinding rowSearch;
   public final RowBinding rowSeries;
   public final FrameLayout frame;

   /**
    * All six row parameters share the RowBinding type, so swapping two of them at a call site
    * still compiles but stores one row's views under another row's field.
    */
   public HeaderBinding(LinearLayout root, app.views.HeaderViews header, ImageView icon, RowBinding rowHome, RowBinding rowLive, RowBinding rowMore, RowBinding rowMovies, RowBinding rowSearch, RowBinding rowSeries, FrameLayout frame, LinearLayout container) {
      this.header = header;
      this.icon = icon;
      this.rowHome = rowHome;
      this.rowLive = rowLive;
      this.rowMore = rowMore;
      this.rowMovies = rowMovies;
      this.rowSearch = rowSearch;
      this.rowSeries = rowSeries;
      this.frame = frame;
      this.container = container;
   }
}
