package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Groups six SlotBinding children with the header, icon, frame and container views. Slots are
 * passed and stored in A to F order.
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

   public HeaderBinding(LinearLayout root, app.views.HeaderViews header, ImageView icon, RowBinding slotA, RowBinding slotB, RowBinding slotC, RowBinding slotD, RowBinding slotE, RowBinding slotF, FrameLayout frame, LinearLayout container) {
      this.header = header;
      this.icon = icon;
      this.rowHome = slotA;
      this.rowLive = slotB;
      this.rowMore = slotC;
      this.rowMovies = slotD;
      this.rowSearch = slotE;
      this.rowSeries = slotF;
      this.frame = frame;
      this.container = container;
   }
}
