package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The Home hero banner of layout 2131558444. */
public final class HeroBinding {
   public final RelativeLayout root;
   public final RelativeLayout hero;
   public final ImageView backdrop;
   public final TextView caption;
   public final TextView extraInfo;
   public final LinearLayout dots;
   public final TextView infoButton;
   public final TextView meta;
   public final TextView playButton;
   public final TextView subtitle;
   public final TextView title;
   public final ImageView poster;
   public final View gradient;

   public HeroBinding(RelativeLayout root, ImageView backdrop, TextView caption, LinearLayout dots, TextView infoButton, TextView meta, TextView playButton, TextView subtitle, TextView title, ImageView poster, View gradient) {
      this.root = root;
      this.hero = root;
      this.backdrop = backdrop;
      this.caption = caption;
      this.extraInfo = caption;
      this.dots = dots;
      this.infoButton = infoButton;
      this.meta = meta;
      this.playButton = playButton;
      this.subtitle = subtitle;
      this.title = title;
      this.poster = poster;
      this.gradient = gradient;
   }
}
