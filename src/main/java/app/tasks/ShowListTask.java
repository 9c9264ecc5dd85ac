package app.tasks;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.MediaItemAdapter;
import app.channels.ViewStyles;
import app.home.HomeBinding;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Shows a favourites section once its list is laid out: a poster grid as wide as the list allows,
 * an adapter from the controller's factory, the items, and the adapter handed to onBound.
 */
public final class ShowListTask implements Runnable {
    public final RecyclerView recyclerView;
    public final HomeBinding controller;
    public final Function1 onBound;
    public final List items;

    public ShowListTask(RecyclerView recyclerView, HomeBinding controller, Function1 onBound, List items) {
        this.recyclerView = recyclerView;
        this.controller = controller;
        this.onBound = onBound;
        this.items = items;
    }

    @Override
    public void run() {
        Context context = recyclerView.getContext();
        // Before layout the width is 0; the grid then gets one tile's width, as the browse grid does.
        int available = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
        int minWidth = ViewStyles.dpToPxInt(context, 84.0f);
        Pair grid = ViewStyles.gridSpec(context, Math.max(available, minWidth));
        MediaItemAdapter adapter = (MediaItemAdapter) ((Function1) controller.seriesTitle).invoke(grid.getSecond());
        recyclerView.setLayoutManager(new GridLayoutManager(context, ((Number) grid.getFirst()).intValue()));
        recyclerView.setAdapter(adapter);
        adapter.submitList(items);
        onBound.invoke(adapter);
    }
}
