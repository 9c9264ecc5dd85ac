package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The Live preview pane (the detail side that holds the play and favourite buttons) and its state
 * views under the names the focus listener and the player events read.
 */
public class PreviewBinding extends PreviewStateViews {
    public final FrameLayout previewPane;
    public final View previewBuffering;
    public final View previewError;
    public final View previewLogoTile;

    public PreviewBinding(FrameLayout previewPane, View previewBuffering, View previewError, View previewLogoTile) {
        super(previewBuffering, previewLogoTile, previewError);
        this.previewPane = previewPane;
        this.previewBuffering = previewBuffering;
        this.previewError = previewError;
        this.previewLogoTile = previewLogoTile;
    }
}
