package o1;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.BrowseFragment;

/** A screen's scroll listener by kind: 1 pages the Movies/Series grid when it nears its end. */
public final class r_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public r_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            ((BrowseFragment) target).loadNextPage();
        }
    }
}
