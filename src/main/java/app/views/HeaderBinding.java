package app.views;

import android.view.View;

/** fragment_header: the "see all" grid's back button, item count, grid and title. */
public final class HeaderBinding {
    public View backButton;
    public View countView;
    public View gridView;
    public View titleView;

    /** The grid and the back button under the names the grid's setup task reads. */
    public View getRecyclerView() {
        return gridView;
    }

    public View getImageView() {
        return backButton;
    }
}
