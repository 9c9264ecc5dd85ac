package recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.BrowseFragment;

/** A screen's scroll listener by kind: 1 pages the Movies/Series grid when it nears its end. */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public PagingScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == ((BrowseFragment) target).loadedCount - 1) {
            ((BrowseFragment) target).loadNextPage();
        }
    }
}
