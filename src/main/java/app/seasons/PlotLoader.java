package app.seasons;

import app.model.MediaItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block DetailFragment launches when the item has no plot: runs TitleLoader for the item's category. */
public final class PlotLoader implements Function2<Object, Object, Object> {
    public final DetailFragment fragment;
    public final MediaItem item;
    public final String categoryId;

    public PlotLoader(DetailFragment fragment, MediaItem item, String categoryId, Continuation completion) {
        this.fragment = fragment;
        this.item = item;
        this.categoryId = categoryId;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new TitleLoader(fragment, item, categoryId).invoke((Continuation) continuation);
    }
}
