/*
 * Holds an icon and a title and subtitle pair, with two constructors that take the same four views
 * in different orders.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InfoRowBinding {
   public final ImageView icon;
   public final LinearLayout root;
   public final TextView subtitleView;
   public final TextView titleView;

   public InfoRowBinding(LinearLayout root, ImageView icon, TextView titleView, TextView subtitleView) {
      this.root = root;
      this.icon = icon;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /**
    * Chosen over the first constructor by argument types, since the icon comes last here.
    */
   public InfoRowBinding(LinearLayout root, TextView titleView, TextView subtitleView, ImageView icon) {
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.icon = icon;
   }
}
