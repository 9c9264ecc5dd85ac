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
import o1.f0_2;

/**
 * Adapter of MediaItem cards. Rows are matched with DIFF_CALLBACK kind 2, so a row keeps its
 * identity while id and mediaType stay equal, and it is redrawn when equals fails.
 */
public final class MediaItemAdapter extends playlist.MediaTileAdapter {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final int itemWidth;
    public final N2.l_2 onItemClick;
    public final N2.l_2 onToggleFavourite;
    public final N2.l_2 isFavourite;

    public final N2.l_2 progressOf;

    /**
     * onItemClick and isFavourite are cast to O2.i_2 here. Callers must pass that type, or
     * construction throws ClassCastException.
     */
    public MediaItemAdapter(kotlinx.coroutines.CoroutineScope scope, int itemWidth, N2.l_2 onItemClick, N2.l_2 onToggleFavourite, N2.l_2 isFavourite, N2.l_2 progressOf) {
        super(DIFF_CALLBACK);
        this.scope = scope;
        this.itemWidth = itemWidth;
        this.onItemClick = onItemClick;
        this.onToggleFavourite = onToggleFavourite;
        this.isFavourite = isFavourite;
        this.progressOf = progressOf;
    }

    public static final CategoryDiffCallback DIFF_CALLBACK = new CategoryDiffCallback(2);

    @Override
    public final void d(f0_2 holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Object rowItem = h(position);
        O2.j.d(rowItem, "getItem(...)");
        MediaItem item = (MediaItem) rowItem;
        CardBinding card = viewHolder.binding;
        FrameLayout frameLayout = (FrameLayout) card.badge;
        frameLayout.animate().cancel();
        frameLayout.setScaleX(1.0f);
        frameLayout.setScaleY(1.0f);
        frameLayout.setTranslationZ(0.0f);
        // splitTitle gives two parts. The first is the card's main line, and the second is the
        // fallback subtitle.
        kotlin.Pair cleanNameGrid = MathUtils.splitTitle(item.name);
        String title = (String) cleanNameGrid.getFirst();
        String fallbackSubtitle = (String) cleanNameGrid.getSecond();
        TextView textView = card.durationView;
        textView.setText(title);
        textView.setTextColor(ThemeColors.primaryText);
        String subtitle = item.subtitle;
        // A null subtitle, or one that W2.h_2.q0 accepts, is replaced by the second part of the
        // split name.
        if (subtitle == null || (subtitle = W2.h_2.q0(subtitle) ? null : subtitle) == null) {
            subtitle = fallbackSubtitle;
        }
        String rating = item.rating;
        // Rating follows the same check, but a rejected rating is dropped rather than replaced. A
        // kept rating gets a "★ " prefix.
        if (rating != null && (rating = W2.h_2.q0(rating) ? null : rating) != null) {
            rating = "★ ".concat(rating);
        } else {
            rating = null;
        }
        // Subtitle and rating are joined with " · " as the separator.
        String metaText = B2.k_2.e0(B2.j.R(new String[]{subtitle, rating}), " · ", null, null, null, 62);
        TextView metaView = card.titleView;
        metaView.setText(metaText);
        metaView.setTextColor(ThemeColors.secondaryText);
        ImageView thumbView = (ImageView) card.thumbnail;
        // Thumbnail loading is tied to the adapter's scope.
        android.support.v4.media.session.b_2.C(thumbView, item.imageUrl, viewHolder.adapter.scope, true, 8);
        ImageView actionView = (ImageView) card.actionView;
        // The action icon is shown only when isFavourite returns true for this item. 0 is
        // VISIBLE and 8 is GONE.
        actionView.setVisibility(((Boolean) ((N2.l_2) viewHolder.adapter.isFavourite).b(item)).booleanValue() ? 0 : 8);
        viewHolder.bindProgress(item);
        // Listeners are rebuilt on every bind so they capture the current item, not the recycled
        // view's previous one. Kind 5 routes to onItemClick.
        card.root.setOnClickListener(new ClickHandler(viewHolder.adapter, 5, item));
        card.root.setOnLongClickListener(new LongClickHandler(viewHolder.adapter, item, 2));
    }

    @Override
    public final void e(f0_2 viewHolder, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        O2.j.e(payloads, "payloads");
        if (payloads.contains("progress")) {
            Object rowItem = h(position);
            O2.j.d(rowItem, "getItem(...)");
            holder.bindProgress((MediaItem) rowItem);
        } else {
            d(holder, position);
        }
    }

    @Override
    public final f0_2 f(ViewGroup parent) {
        O2.j.e(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        int missingId = R.id.badge;
        ImageView imageView = (ImageView) G1.y_2.w(inflate, R.id.badge);
        if (imageView != null) {
            missingId = R.id.duration_layout;
            FrameLayout frameLayout = (FrameLayout) G1.y_2.w(inflate, R.id.duration_layout);
            if (frameLayout != null) {
                missingId = R.id.market_layout;
                FrameLayout frameLayout2 = (FrameLayout) G1.y_2.w(inflate, R.id.market_layout);
                if (frameLayout2 != null) {
                    missingId = R.id.progress_video;
                    ImageView imageView2 = (ImageView) G1.y_2.w(inflate, R.id.progress_video);
                    if (imageView2 != null) {
                        missingId = R.id.screenshots;
                        TextView textView = (TextView) G1.y_2.w(inflate, R.id.screenshots);
                        if (textView != null) {
                            missingId = R.id.thumbnail;
                            View child = G1.y_2.w(inflate, R.id.thumbnail);
                            if (child != null) {
                                missingId = R.id.title_layout;
                                LinearLayout linearLayout = (LinearLayout) G1.y_2.w(inflate, R.id.title_layout);
                                if (linearLayout != null) {
                                    missingId = R.id.videos;
                                    TextView textView2 = (TextView) G1.y_2.w(inflate, R.id.videos);
                                    if (textView2 != null) {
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
     * Sends the "progress" payload to every row so e() redraws progress only. With no items,
     * nothing is sent.
     */
    public final void notifyProgressChanged() {
        if (getItemCount() > 0) {
            notifyItemRangeChanged(0, getItemCount(), "progress");
        }
    }
}
