package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The Home last-watched card of layout 2131558444. */
public final class InfoBinding {
   public final LinearLayout root;
   public final TextView caption;
   public final ImageView image;
   public final TextView subtitle;
   public final ImageView actionIcon;
   public final TextView title;

   public InfoBinding(LinearLayout root, TextView caption, ImageView image, TextView subtitle, ImageView actionIcon, TextView title) {
      this.root = root;
      this.caption = caption;
      this.image = image;
      this.subtitle = subtitle;
      this.actionIcon = actionIcon;
      this.title = title;
   }
}
