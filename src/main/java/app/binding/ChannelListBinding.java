/*
 * Holds the Live TV screen's views as final fields, set once by the constructor, so the screen
 * reads each view by field instead of looking it up again. Four of these views also go up to the
 * preview base classes through the super call. There the player callbacks and the focus listener
 * read them under their state names. Both sets of names point at the same view objects.
 */
package app.binding;

import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivel.tv.ui.player.CornerMaskView;

/**
 * The views of the Live TV screen (layout 2131558445), in the order the fragment looks them up.
 */
public final class ChannelListBinding extends PreviewBinding {
    public final LinearLayout root;
    public final RecyclerView categoryList;
    public final TextView headerText;
    public final RecyclerView channelList;
    public final TextView categoryTitle;
    public final TextView channelCount;
    public final CornerMaskView previewMask;
    public final TextView favouriteButton;
    public final ImageView channelLogo;
    public final TextView channelMeta;
    public final TextView channelName;
    public final LinearLayout detailPanel;
    public final ProgressBar loadingIndicator;
    public final TextView placeholderText;
    public final TextView actionButton;
    public final ProgressBar previewLoading;
    public final TextView previewStatus;
    /**
     * The backdrop is also the preview's logo tile and retryView, so showing or hiding it through
     * the base names changes this same image.
     */
    public final ImageView channelBackdrop;
    public final FrameLayout previewFrame;
    public final FrameLayout previewHolder;
    public final ScrollView detailScroll;
    public final SurfaceView previewSurface;
    public final TextView recentEmptyText;
    public final LinearLayout recentContainer;

    /**
     * Takes the views in one fixed order and checks none of them for null, so a missing view only
     * shows up when a caller uses that field.
     */
    public ChannelListBinding(LinearLayout root, RecyclerView categoryList, TextView headerText, RecyclerView channelList, TextView categoryTitle, TextView channelCount, CornerMaskView previewMask, TextView favouriteButton, ImageView channelLogo, TextView channelMeta, TextView channelName, LinearLayout detailPanel, ProgressBar loadingIndicator, TextView placeholderText, TextView actionButton, ProgressBar previewLoading, TextView previewStatus, ImageView channelBackdrop, FrameLayout previewFrame, FrameLayout previewHolder, ScrollView detailScroll, SurfaceView previewSurface, TextView recentEmptyText, LinearLayout recentContainer) {
        // The argument order sets the roles: previewHolder becomes the preview pane,
        // previewLoading the buffering and loading view, previewStatus the error view, and
        // channelBackdrop the logo tile and retryView. Swapping two arguments would make the
        // player callbacks show or hide the wrong view.
        super(previewHolder, previewLoading, previewStatus, channelBackdrop);
        this.root = root;
        this.categoryList = categoryList;
        this.headerText = headerText;
        this.channelList = channelList;
        this.categoryTitle = categoryTitle;
        this.channelCount = channelCount;
        this.previewMask = previewMask;
        this.favouriteButton = favouriteButton;
        this.channelLogo = channelLogo;
        this.channelMeta = channelMeta;
        this.channelName = channelName;
        this.detailPanel = detailPanel;
        this.loadingIndicator = loadingIndicator;
        this.placeholderText = placeholderText;
        this.actionButton = actionButton;
        this.previewLoading = previewLoading;
        this.previewStatus = previewStatus;
        this.channelBackdrop = channelBackdrop;
        this.previewFrame = previewFrame;
        this.previewHolder = previewHolder;
        this.detailScroll = detailScroll;
        this.previewSurface = previewSurface;
        this.recentEmptyText = recentEmptyText;
        this.recentContainer = recentContainer;
    }
}
