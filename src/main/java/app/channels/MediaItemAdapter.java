/*
 * Shows media items as cards in a RecyclerView. Each card has a title, a meta line of subtitle and
 * rating, a thumbnail, a favourite marker and playback progress. Items are matched by id and media
 * type through CategoryDiffCallback kind 2. A full bind resets the card and rewires its listeners.
 * The "progress" payload, sent by notifyProgressChanged, redraws only the progress through
 * ItemViewHolder.bindProgress. The given scope loads thumbnails, and the callbacks handle clicks,
 * long clicks and the favourite check.
 */
package app.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivel.tv.R;

import java.util.List;

import app.binding.CardBinding;
import app.model.MediaItem;
import app.util.MathUtils;
import app.theme.ThemeColors;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class MediaItemAdapter extends playlist.MediaTileAdapter {

    /**
     * Thumbnail loads started in onBindViewHolder run in this scope.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int itemWidth;
    public final Function1 onItemClick;
    public final Function1 onFavouriteToggle;
    /**
     * Called with each bound MediaItem. It must return a Boolean, or the cast in onBindViewHolder
     * throws.
     */
    public final Function1 isFavourite;

    public final Function1 progressOf;

    /**
     * onItemClick and isFavourite are cast to FunctionReferenceImpl here. Callers must pass that type, or
     * construction throws ClassCastException.
     */
    public MediaItemAdapter(kotlinx.coroutines.CoroutineScope scope, int itemWidth, Function1 onItemClick, Function1 onFavouriteToggle, Function1 isFavourite, Function1 progressOf) {
        // DIFF_CALLBACK is static and built before any instance, so every adapter shares one diff
        // callback.
        super(DIFF_CALLBACK);
        this.scope = scope;
        this.itemWidth = itemWidth;
        this.onItemClick = onItemClick;
        this.onFavouriteToggle = onFavouriteToggle;
        this.isFavourite = isFavourite;
        this.progressOf = progressOf;
    }

    public static final CategoryDiffCallback DIFF_CALLBACK = new CategoryDiffCallback(2);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Object rowItem = getItem(position);
        Intrinsics.checkNotNullExpressionValue(rowItem, "getItem(...)");
        MediaItem item = (MediaItem) rowItem;
        CardBinding card = viewHolder.binding;
        FrameLayout frameLayout = (FrameLayout) card.badge;
        // Any running animation on this view is cancelled and its scale and elevation are reset.
        // This keeps a recycled card from carrying over the state it had for its previous item.
        frameLayout.animate().cancel();
        frameLayout.setScaleX(1.0f);
        frameLayout.setScaleY(1.0f);
        frameLayout.setTranslationZ(0.0f);
        // splitTitle returns the display title first and a fallback subtitle second.
        kotlin.Pair cleanNameGrid = MathUtils.splitTitle(item.name);
        String title = (String) cleanNameGrid.getFirst();
        String fallbackSubtitle = (String) cleanNameGrid.getSecond();
        TextView textView = card.durationView;
        textView.setText(title);
        textView.setTextColor(ThemeColors.primaryText);
        String subtitle = item.subtitle;
        // A null subtitle, or one that StringsKt.isBlank accepts, is replaced by the second part of the
        // split name.
        if (subtitle == null || (subtitle = StringsKt.isBlank(subtitle) ? null : subtitle) == null) {
            subtitle = fallbackSubtitle;
        }
        String rating = item.rating;
        // A null or blank rating is dropped. Otherwise it gets a star prefix, so "7.5" becomes "★
        // 7.5".
        if (rating != null && (rating = StringsKt.isBlank(rating) ? null : rating) != null) {
            rating = "★ ".concat(rating);
        } else {
            rating = null;
        }
        // Null parts are dropped before joining. Subtitle "Drama" and rating "★ 7.5" give "Drama ·
        // ★ 7.5", a lone subtitle appears without a separator, and two nulls give an empty line.
        String metaText = ListUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{subtitle, rating}), " · ", null, null, null, 62);
        TextView metaView = card.titleView;
        metaView.setText(metaText);
        metaView.setTextColor(ThemeColors.secondaryText);
        ImageView thumbView = (ImageView) card.thumbnail;
        // Thumbnail loading is tied to the adapter's scope.
        app.ui.ViewHelpers.loadImage(thumbView, item.imageUrl, viewHolder.adapter.scope, true, 8);
        ImageView actionView = (ImageView) card.actionView;
        // The action icon is shown only when isFavourite returns true for this item. 0 is
        // VISIBLE and 8 is GONE.
        actionView.setVisibility(((Boolean) ((Function1) viewHolder.adapter.isFavourite).invoke(item)).booleanValue() ? 0 : 8);
        viewHolder.bindProgress(item);
        // Listeners are replaced on every full bind so they carry this item. Kind 5 sends clicks
        // to onItemClick, and long clicks go to LongClickHandler kind 2 with the same adapter and
        // item.
        card.root.setOnClickListener(new ClickHandler(viewHolder.adapter, 5, item));
        card.root.setOnLongClickListener(new LongClickHandler(viewHolder.adapter, item, 2));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the "progress" payload takes the short path. Any other payload list, including an
        // empty one, rebinds the whole card.
        if (payloads.contains("progress")) {
            Object rowItem = getItem(position);
            Intrinsics.checkNotNullExpressionValue(rowItem, "getItem(...)");
            holder.bindProgress((MediaItem) rowItem);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        // missingId follows each lookup in turn, so the exception names the first absent view. For
        // example, it names R.id.market_layout when the badge and duration layout exist but that
        // view does not.
        int missingId = R.id.badge;
        ImageView imageView = (ImageView) nav.NavHelper.findChildViewById(inflate, R.id.badge);
        if (imageView != null) {
            missingId = R.id.duration_layout;
            FrameLayout frameLayout = (FrameLayout) nav.NavHelper.findChildViewById(inflate, R.id.duration_layout);
            if (frameLayout != null) {
                missingId = R.id.market_layout;
                FrameLayout frameLayout2 = (FrameLayout) nav.NavHelper.findChildViewById(inflate, R.id.market_layout);
                if (frameLayout2 != null) {
                    missingId = R.id.progress_video;
                    ImageView imageView2 = (ImageView) nav.NavHelper.findChildViewById(inflate, R.id.progress_video);
                    if (imageView2 != null) {
                        missingId = R.id.screenshots;
                        TextView textView = (TextView) nav.NavHelper.findChildViewById(inflate, R.id.screenshots);
                        if (textView != null) {
                            missingId = R.id.thumbnail;
                            View child = nav.NavHelper.findChildViewById(inflate, R.id.thumbnail);
                            if (child != null) {
                                missingId = R.id.title_layout;
                                LinearLayout linearLayout = (LinearLayout) nav.NavHelper.findChildViewById(inflate, R.id.title_layout);
                                if (linearLayout != null) {
                                    missingId = R.id.videos;
                                    TextView textView2 = (TextView) nav.NavHelper.findChildViewById(inflate, R.id.videos);
                                    if (textView2 != null) {
                                        // The root of item_card must be a LinearLayout for this
                                        // cast.
                                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                                        CardBinding cardBinding = new CardBinding(linearLayout2, imageView, frameLayout, frameLayout2, imageView2, textView, child, linearLayout, textView2);
                                        return new ItemViewHolder(this, cardBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Sends the "progress" payload to every row so onBindViewHolder() redraws progress only. With no items,
     * nothing is sent.
     */
    public final void notifyProgressChanged() {
        if (getItemCount() > 0) {
            // The range covers positions 0 through getItemCount() - 1, so ten items means
            // positions 0 to 9.
            notifyItemRangeChanged(0, getItemCount(), "progress");
        }
    }
}
