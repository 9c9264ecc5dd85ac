/*
 * Recycler adapter that shows episode MediaItems as cards. createViewHolder inflates the card
 * layout, checks every required child in a fixed order and wraps them in a CardBinding held by an
 * EpisodeViewHolder; onBindViewHolder then fills that binding for one item. Binding fills the
 * title, an "E<number> · <duration>" line and the image, and sets a click listener. The holder
 * reaches back to this adapter for placeholderUrl and the coroutine scope, so both are shared by
 * every row.
 */
package app.seasons;

import app.ui.ViewHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.binding.CardBinding;

import app.channels.CategoryDiffCallback;
import app.channels.ClickHandler;

import kotlin.collections.ArraysKt;
import collections.ListUtils;

import com.dorvivel.tv.R;

import app.core.MemberReference;

import kotlin.jvm.internal.Intrinsics;

import app.model.MediaItem;

import nav.NavHelper;

import recycler.DiffListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import text.TextUtils;

import app.util.MathUtils;
import app.theme.ThemeColors;

public final class EpisodeAdapter extends DiffListAdapter {
    /**
     * One diff callback instance is shared by all adapters and given to DiffListAdapter for list
     * updates.
     */
    public static final CategoryDiffCallback DIFF_CALLBACK = new CategoryDiffCallback(3);
    /**
     * Fallback image URL for episodes without their own imageUrl; it stays null until assigned.
     */
    public String placeholderUrl;
    /**
     * Scope passed to every image load started while binding.
     */
    public final LifecycleCoroutineScope lifecycleOwner;
    public final MemberReference onItemClick;

    public EpisodeAdapter(LifecycleCoroutineScope scope, MemberReference onItemClick) {
        super(DIFF_CALLBACK);
        this.lifecycleOwner = scope;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        MediaItem mediaItem = (MediaItem) item;
        Integer number = mediaItem.episodeNumber;
        // The item's own episode number wins; otherwise the 1-based position is used, e.g. an
        // unnumbered item at position 0 shows as episode 1.
        int episodeNumber = number != null ? number : position + 1;
        CardBinding cardBinding = episodeViewHolder.binding;
        TextView textView = cardBinding.titleView;
        String title = mediaItem.title;
        // A blank title counts as missing, so it falls through to the localized episode label
        // built from episodeNumber.
        if (TextUtils.isNullOrBlank(title)) {
            title = null;
        }
        View root = cardBinding.root;
        if (title == null) {
            title = root.getContext().getString(R.string.local_episode, Integer.valueOf(episodeNumber));
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        textView.setText(title);
        int titleColor = ThemeColors.primaryText;
        cardBinding.titleView.setTextColor(titleColor);
        TextView textView2 = cardBinding.durationView;
        // Joins the "E" label and the formatted duration with " · ", e.g. episode 3 gives "E3 · "
        // followed by formatDuration's text.
        textView2.setText(ListUtils.joinToString(ArraysKt.toList(new String[]{"E" + episodeNumber, MathUtils.formatDuration(mediaItem.duration)}), " · ", null, null, null, 62));
        cardBinding.durationView.setTextColor(ThemeColors.secondaryText);
        ImageView imageView = (ImageView) cardBinding.actionView;
        String imageUrl = mediaItem.imageUrl;
        // Items without an image use the adapter-wide placeholder, which may itself be null.
        if (imageUrl == null) {
            imageUrl = episodeViewHolder.adapter.placeholderUrl;
        }
        ViewHelpers.loadImage(imageView, imageUrl, episodeViewHolder.adapter.lifecycleOwner, true, 8);
        // A new listener is made on each bind and holds the current item, so a recycled holder
        // never reports the item it showed before.
        root.setOnClickListener(new ClickHandler(episodeViewHolder.adapter, 7, mediaItem));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Not attached to the parent here; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_media, viewGroup, false);
        // viewId always holds the ID being looked up, so the exception below names the first missing
        // view.
        int viewId = R.id.actionView;
        ImageView imageView = (ImageView) NavHelper.findChildViewById(inflate, R.id.actionView);
        if (imageView != null) {
            viewId = R.id.badge;
            View badgeView = NavHelper.findChildViewById(inflate, R.id.badge);
            if (badgeView != null) {
                viewId = R.id.durationView;
                TextView textView = (TextView) NavHelper.findChildViewById(inflate, R.id.durationView);
                if (textView != null) {
                    viewId = R.id.subtitleView;
                    TextView textView2 = (TextView) NavHelper.findChildViewById(inflate, R.id.subtitleView);
                    if (textView2 != null) {
                        viewId = R.id.episodeIcon;
                        ImageView imageView2 = (ImageView) NavHelper.findChildViewById(inflate, R.id.episodeIcon);
                        if (imageView2 != null) {
                            viewId = R.id.frame;
                            FrameLayout frameLayout = (FrameLayout) NavHelper.findChildViewById(inflate, R.id.frame);
                            if (frameLayout != null) {
                                viewId = R.id.posterImage;
                                ImageView imageView3 = (ImageView) NavHelper.findChildViewById(inflate, R.id.posterImage);
                                if (imageView3 != null) {
                                    viewId = R.id.posterOverlay;
                                    View overlayView = NavHelper.findChildViewById(inflate, R.id.posterOverlay);
                                    if (overlayView != null) {
                                        // The layout root must be a LinearLayout because
                                        // CardBinding takes it as one.
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        CardBinding cardBinding = new CardBinding(linearLayout, imageView, badgeView, textView, textView2, imageView2, frameLayout, imageView3, overlayView);
                                        return new EpisodeViewHolder(this, cardBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null, naming the resource held in viewId at that
        // point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
