/*
 * Shows a list of MediaItem rows in a RecyclerView and highlights the row whose id matches the
 * selected item. Each row gets a 1-based number, a title, an optional subtitle, an image and a
 * favourite icon. createHolder builds each row and requires every child view to be present.
 * onBindViewHolder fills a row from items, selected and the isFavourite callback each time it is
 * bound. select moves the highlight by rebinding only the old and new rows, which it finds by id
 * through indexOf. redrawAll rebinds every row after items or favourites change.
 */
package app.channels;

import app.core.ScreenMethodReference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nav.NavHelper;

import kotlinx.coroutines.CoroutineScope;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfoBinding;

import app.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.theme.ThemeColors;

import kotlin.collections.EmptyList;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final ScreenMethodReference onFavouriteToggle;
    /**
     * The highlighted item. Rows compare against it by id, not by object identity, and only read
     * it while binding, so change it through select to get the affected rows redrawn.
     */
    public MediaItem selected;
    public final CoroutineScope scope;
    public final ScreenMethodReference onChannelTap;
    /**
     * Starts as the empty list, so the item count is zero until this is assigned. After replacing
     * it, the adapter must be notified, for example with redrawAll, before RecyclerView shows the
     * new rows.
     */
    public List items;


    /**
     * Called with the row's MediaItem on every bind. Its result is cast to Boolean and chooses the
     * favourite icon and its tint.
     */
    public final ScreenMethodReference isFavourite;

    public ChannelAdapter(
            CoroutineScope scope,
            ScreenMethodReference onChannelTap,
            ScreenMethodReference onFavouriteToggle,
            ScreenMethodReference isFavourite
    ) {
        this.scope = scope;
        this.onChannelTap = onChannelTap;
        this.onFavouriteToggle = onFavouriteToggle;
        this.isFavourite = isFavourite;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Inflates the row without attaching it to parent, then requires six child views in turn. id
     * always holds the last id looked up, so when a view is missing the NullPointerException names
     * exactly that resource. The inflated root must be a LinearLayout.
     */
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View root = LayoutInflater
                .from(parent.getContext())
                .inflate(2131558458, parent, false);

        int id = 2131361940;

        TextView subtitleText = (TextView) NavHelper.findChildViewById(root, id);
        if (subtitleText != null) {

            id = 2131361942;
            TextView nextIcon = (TextView) NavHelper.findChildViewById(root, id);
            if (nextIcon != null) {

                id = 2131361943;
                TextView titleText = (TextView) NavHelper.findChildViewById(root, id);
                if (titleText != null) {

                    id = 2131361944;
                    ImageView imageView = (ImageView) NavHelper.findChildViewById(root, id);
                    if (imageView != null) {

                        id = 2131362148;
                        ImageView infoIcon = (ImageView) NavHelper.findChildViewById(root, id);
                        if (infoIcon != null) {

                            id = 2131362149;
                            FrameLayout textContainer = (FrameLayout) NavHelper.findChildViewById(root, id);
                            if (textContainer != null) {

                                LinearLayout rootLayout = (LinearLayout) root;

                                InfoBinding binding = new InfoBinding(
                                        rootLayout,
                                        subtitleText,
                                        nextIcon,
                                        titleText,
                                        imageView,
                                        infoIcon
                                );

                                return new ChannelHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id))
        );
    }

    /**
     * Reads all row state through the holder's own adapter reference. Views are recycled, so every
     * property and both listeners are set again on each bind and nothing from a previous item
     * stays.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelHolder channelHolder = (ChannelHolder) holder;

        ChannelAdapter channelAdapter = channelHolder.adapter;
        MediaItem mediaItem = (MediaItem) channelAdapter.items.get(position);

        // The number label is position + 1, so position 0 shows 1 and position 9 shows 10.
        InfoBinding infoBinding = channelHolder.binding;

        // Number

        infoBinding.numberText.setText(
                String.valueOf(position + 1)
        );

        // Title

        infoBinding.titleText.setText(mediaItem.title);

        // Subtitle

        String subtitle =
                mediaItem.subtitle != null
                        ? mediaItem.subtitle
                        : "";

        // A null subtitle is shown as empty text rather than passed on as null.
        infoBinding.subtitleText.setText(subtitle);

        // 0 is View.VISIBLE and 8 is View.GONE. A subtitle that is null, empty or only whitespace
        // such as "  " hides the view, and the view takes no space.
        infoBinding.subtitleText.setVisibility(
                (mediaItem.subtitle != null && !StringsKt.isBlank(mediaItem.subtitle))
                        ? 0
                        : 8
        );

        // Selected state

        MediaItem selectedItem = channelAdapter.selected;

        // Intrinsics.areEqual is a null-safe equals, so ids are matched by value and an absent
        // selection puts null on the left side.
        boolean isSelected =
                Intrinsics.areEqual(
                        selectedItem != null ? selectedItem.id : null,
                        mediaItem.id
                );

        // The flag is set to false as well as true, so a recycled view never keeps the previous
        // item's highlight.
        infoBinding.root.setSelected(isSelected);

        // Colors

        TextView titleTextView = infoBinding.titleText;

        if (isSelected) {
            titleTextView.setTextColor(ThemeColors.accent);
        } else {
            titleTextView.setTextColor(ThemeColors.textPrimary);
        }

        infoBinding.subtitleText
                .setTextColor(ThemeColors.textSecondary);

        // Icon

        boolean isFavourite =
                (Boolean) channelAdapter.isFavourite
                        .invoke(mediaItem);

        // A null result from isFavourite throws on unboxing.
        int iconRes =
                isFavourite
                        ? 2131230984
                        : 2131230985;

        ImageView iconView = infoBinding.iconView;

        iconView.setImageResource(iconRes);

        // Both branches set a color filter, which replaces any filter left from the view's earlier
        // item.
        if (isFavourite) {
            iconView.setColorFilter(ThemeColors.accent);
        } else {
            iconView.setColorFilter(ThemeColors.iconInactive);
        }

        // Image

        app.ui.ViewHelpers.loadImage(infoBinding.imageView, mediaItem.imageUrl, channelAdapter.scope, true, 8);

        // Click listener

        infoBinding.root.setOnClickListener(
                new ClickHandler(channelAdapter, 4, mediaItem)
        );

        // Long click listener

        infoBinding.root.setOnLongClickListener(
                new LongClickHandler(channelAdapter, mediaItem, 1)
        );
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /** Every row is bound again. */
    public final void redrawAll() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Does nothing when the new and current items have equal ids, including when both are null.
     * selected is assigned before notifying, so the rebinds see the new value. The old row and the
     * new row are each refreshed only if its id is still found in items. Example: with index 1
     * selected, selecting the item at index 3 calls notifyItemChanged(1) and then
     * notifyItemChanged(3), while selecting null refreshes only index 1.
     */
    public final void select(MediaItem item) {
        MediaItem previous = this.selected;
        if (Intrinsics.areEqual(previous != null ? previous.id : null, item != null ? item.id : null)) {
            return;
        }
        this.selected = item;
        ChannelAdapter channelAdapter = this;
        // indexOf gives -1 for a null item or an unknown id, and that is turned into null so the
        // notify is skipped.
        Integer previousIndex = indexOf(channelAdapter, previous);
        if (previousIndex < 0) {
            previousIndex = null;
        }
        if (previousIndex != null) {
            int intValue = previousIndex.intValue();
            channelAdapter.notifyItemChanged(intValue);
        }
        int newIndex = indexOf(channelAdapter, item);
        Integer num = newIndex < 0 ? null : newIndex;
        if (num != null) {
            int newPosition = num.intValue();
            channelAdapter.notifyItemChanged(newPosition);
        }
    }

    /**
     * Searches items in order, comparing ids. With duplicate ids the first match wins, and a null
     * mediaItem returns -1 without scanning. Every element must be a MediaItem, or the loop throws
     * ClassCastException.
     */
    public static final int indexOf(ChannelAdapter channelAdapter, MediaItem mediaItem) {
        if (mediaItem == null) {
            return -1;
        }
        int index = 0;
        for (MediaItem other : (List<MediaItem>) channelAdapter.items) {
            if (Intrinsics.areEqual(other.id, mediaItem.id)) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
