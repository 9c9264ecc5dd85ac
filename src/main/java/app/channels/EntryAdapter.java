/*
 * Shows MediaItem rows in a RecyclerView through ListAdapter, which diffs each submitted list with
 * DIFF_CALLBACK and serves rows through getItem. Each row gets a counter text from
 * counterFormatter, a title, an optional subtitle, an image loaded in the lifecycle scope and a
 * favourite icon chosen by isFavourite. onCreateViewHolder inflates a row and requires every child
 * view. onBindViewHolder fills the row and attaches new click and long-click handlers for its
 * item.
 */
package app.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nav.NavHelper;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;
import app.theme.ThemeColors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.home.HomeBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.core.ValueMapper;

public final class EntryAdapter extends ListAdapter {
    /**
     * Turns the zero-based row position into the counter text shown on each row.
     */
    public final Function1 counterFormatter;
    public final LifecycleCoroutineScope scope;
    /**
     * Invoked with the row's MediaItem on every bind. Its result is unboxed as a Boolean, so a
     * null result throws NullPointerException.
     */
    public final Function1 isFavourite;
    public final Function1 onItemLongClick;
    public final FunctionReferenceImpl onItemClick;
    /** The row's long press (the same function as onItemLongClick). */
    public final Function1 onLongClick;

    /**
     * Shared by every instance. It is assigned in the static initializer, which runs when the
     * class is initialised and so before any constructor passes it to ListAdapter.
     */
    public static final CategoryDiffCallback DIFF_CALLBACK;

    /**
     * The onItemClick argument is cast to FunctionReferenceImpl, so any other Function1 implementation
     * throws ClassCastException here.
     */
    public EntryAdapter(LifecycleCoroutineScope scope, Function1 onItemClick, Function1 onItemLongClick, Function1 isFavourite) {
        super(DIFF_CALLBACK);
        this.scope = scope;
        this.counterFormatter = new ValueMapper(8);
        this.onItemClick = (FunctionReferenceImpl) onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.isFavourite = isFavourite;
        this.onLongClick = (Function1) onItemLongClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching to parent, because RecyclerView attaches it
        // itself. Six child views are required in turn. id keeps the last id tried, so the
        // exception below names the first missing view. The root must be a LinearLayout.
        Intrinsics.checkNotNullParameter(parent, "parent");

        View root = LayoutInflater
                .from(parent.getContext())
                .inflate(2131558474, parent, false);

        int id = 2131361930;

        TextView channelList = (TextView) NavHelper.findChildViewById(root, id);
        if (channelList != null) {

            id = 2131362148;
            ImageView channelTitle = (ImageView) NavHelper.findChildViewById(root, id);
            if (channelTitle != null) {

                id = 2131362149;
                FrameLayout adapter = (FrameLayout) NavHelper.findChildViewById(root, id);
                if (adapter != null) {

                    id = 2131362161;
                    TextView movieTitle = (TextView) NavHelper.findChildViewById(root, id);
                    if (movieTitle != null) {

                        id = 2131362188;
                        TextView seriesList = (TextView) NavHelper.findChildViewById(root, id);
                        if (seriesList != null) {

                            id = 2131362346;
                            ImageView seriesTitle = (ImageView) NavHelper.findChildViewById(root, id);
                            if (seriesTitle != null) {

                                LinearLayout rootLayout = (LinearLayout) root;

                                HomeBinding binding = new HomeBinding(
                                        rootLayout,
                                        channelList,
                                        channelTitle,
                                        adapter,
                                        movieTitle,
                                        seriesList,
                                        seriesTitle
                                );

                                return new EntryHolder(this, binding);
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

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntryHolder entryHolder = (EntryHolder) holder;

        // getItem reads the currently submitted list, and the non-null check throws if that list
        // holds a null entry.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        MediaItem mediaItem = (MediaItem) item;

        EntryAdapter entryAdapter = entryHolder.adapter;
        TextView numberView = (TextView) entryHolder.binding.seriesList;
        // The position is passed on as-is, zero-based; ChannelAdapter, by contrast, adds one
        // itself.
        numberView.setText((CharSequence) entryAdapter.counterFormatter.invoke(Integer.valueOf(position)));
        numberView.setTextColor(ThemeColors.textSecondary);


        TextView titleView = (TextView) entryHolder.binding.movieTitle;
        titleView.setText(mediaItem.title);
        titleView.setTextColor(ThemeColors.textPrimary);


        // A null subtitle is shown as empty text.
        String subtitle = mediaItem.subtitle;
        if (subtitle == null) {
            subtitle = "";
        }
        TextView subtitleView = (TextView) entryHolder.binding.channelTitle;
        subtitleView.setText(subtitle);

        // 0 is View.VISIBLE and 8 is View.GONE. Subtitles that are null, empty or only whitespace
        // are hidden and take no space.
        int visibility = 0;
        if (mediaItem.subtitle == null || StringsKt.isBlank(mediaItem.subtitle)) {
            visibility = 8;
        }
        subtitleView.setVisibility(visibility);

        subtitleView.setTextColor(ThemeColors.textSecondary);

        ImageView imageView = (ImageView) entryHolder.binding.channelList;


        // image url
        String imageUrl = mediaItem.imageUrl;
        LifecycleCoroutineScope scope = entryAdapter.scope;
        app.ui.ViewHelpers.loadImage(imageView, imageUrl, scope, true, 8);

        // fav


        boolean favourite = (Boolean) entryAdapter.isFavourite.invoke(mediaItem);

        // The icon resource and its tint follow the same favourite flag. Both are reset on every
        // bind, so a recycled row never keeps another item's state.
        int favouriteDrawable = 2131230984;

        int iconRes = favourite
                ? favouriteDrawable
                : 2131230985;

        ImageView favouriteView = (ImageView) entryHolder.binding.seriesTitle;
        favouriteView.setImageResource(iconRes);

        final int colorFilter;

        if (favourite) {
            colorFilter = ThemeColors.accent;
        } else {
            colorFilter = ThemeColors.iconInactive;
        }

        favouriteView.setColorFilter(colorFilter);

        // New listeners are created on every bind, each capturing this row's MediaItem, and they
        // replace the ones left from the view's previous item.
        ClickHandler clickHandler = new ClickHandler(entryAdapter, 1, mediaItem);
        LinearLayout linearLayout = (LinearLayout) entryHolder.binding.root;
        linearLayout.setOnClickListener(clickHandler);
        linearLayout.setOnLongClickListener(new LongClickHandler(entryAdapter, mediaItem, 0));
    }

    static {
        DIFF_CALLBACK = new CategoryDiffCallback(1);
    }
}
