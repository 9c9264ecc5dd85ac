/*
 * Holds a channel tile's root, logo and name as final fields, set once by the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** home_channel_tile: a channel's logo and name. */
public final class TileBinding {
   public final LinearLayout root;
   public final ImageView logo;
   public final TextView name;

   public TileBinding(LinearLayout root, ImageView logo, TextView name, int unused) {
      this.root = root;
      this.logo = logo;
      this.name = name;
   }
}
