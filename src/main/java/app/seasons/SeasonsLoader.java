/*
 * Holds the item, view model and account for a coroutine launch and, when invoked, hands them to a
 * new DataFetcher, returning whatever that fetcher's invocation yields for the given continuation.
 */
package app.seasons;

import app.model.MediaItem;
import app.xtream.XtreamAccount;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine block DetailFragment launches to load the item's info and seasons: runs DataFetcher. */
public final class SeasonsLoader implements Function2<Object, Object, Object> {
    public final MediaItem item;
    public final DetailViewModel viewModel;
    public final XtreamAccount account;

    public SeasonsLoader(MediaItem item, DetailViewModel viewModel, XtreamAccount account, Continuation completion) {
        this.item = item;
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored, and a fresh DataFetcher is built on every invocation, so
        // nothing carries over between runs.
        return new DataFetcher(item, viewModel, account).invoke((Continuation) continuation);
    }
}
