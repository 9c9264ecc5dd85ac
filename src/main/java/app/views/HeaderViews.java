package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the shell's playlist header card: the card itself, the playlist title, the count
 * line and the accent dot.
 */
public final class HeaderViews {
    public LinearLayout layout;
    public TextView title;
    public TextView count;
    public View accent;
}
