package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two layouts: one Live channel row (layout 2131558458: number, subtitle, title, favourite icon and
 * logo), and the Home last-watched card of layout 2131558444 (caption, image, subtitle, action icon,
 * title). Each constructor leaves the other layout's fields null.
 */
public final class InfoBinding {
    public final LinearLayout root;
    public final TextView numberText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;
    public final ImageView imageView;
    public final TextView caption;
    public final ImageView image;
    public final TextView subtitle;
    public final ImageView actionIcon;
    public final TextView title;

    public InfoBinding(LinearLayout root, TextView numberText, TextView subtitleText, TextView titleText, ImageView iconView, ImageView imageView) {
        this.root = root;
        this.numberText = numberText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.imageView = imageView;
        this.caption = null;
        this.image = null;
        this.subtitle = null;
        this.actionIcon = null;
        this.title = null;
    }

    public InfoBinding(LinearLayout root, TextView caption, ImageView image, TextView subtitle, ImageView actionIcon, TextView title) {
        this.root = root;
        this.caption = caption;
        this.image = image;
        this.subtitle = subtitle;
        this.actionIcon = actionIcon;
        this.title = title;
        this.numberText = null;
        this.subtitleText = null;
        this.titleText = null;
        this.iconView = null;
        this.imageView = null;
    }
}
