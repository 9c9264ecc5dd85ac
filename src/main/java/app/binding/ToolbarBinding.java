/*
 * Holds a LinearLayout root with a title and a subtitle TextView, assigned once and exposed as
 * public final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ToolbarBinding {
   public final LinearLayout root;
   public final TextView subtitleView;
   public final TextView titleView;

   public ToolbarBinding(LinearLayout root, TextView titleView, TextView subtitleView) {
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }
}
