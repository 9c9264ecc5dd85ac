package app.views;

import android.view.View;

/** fragment_header: the "see all" grid's back button, item count, grid and title. */
public final class HeaderBinding {
    public View backButton;
    public View countView;
    public View gridView;
    public View titleView;
}
