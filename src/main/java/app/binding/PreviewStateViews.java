package app.binding;

import android.view.View;

/**
 * The Live preview's state views as the player callbacks read them: the buffering spinner, the
 * logo shown while no picture plays, and the error line.
 */
public class PreviewStateViews {
    public final View loadingView;
    public final View retryView;
    public final View errorView;

    public PreviewStateViews(View loadingView, View retryView, View errorView) {
        this.loadingView = loadingView;
        this.retryView = retryView;
        this.errorView = errorView;
    }
}
