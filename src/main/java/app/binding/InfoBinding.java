package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One Live channel row (layout 2131558458): number, subtitle, title, favourite icon and logo.
 */
public final class InfoBinding {
    public final LinearLayout root;
    public final TextView numberText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;
    public final ImageView imageView;

    public InfoBinding(LinearLayout root, TextView numberText, TextView subtitleText, TextView titleText, ImageView iconView, ImageView imageView) {
        this.root = root;
        this.numberText = numberText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.imageView = imageView;
    }
}
