/*
 * Drives a home screen with three sections (channels, movies and series) and also gives its shared
 * Object fields to several unrelated view sets. bind finds six child views and builds a
 * view-holding instance. The controller constructor wraps that instance: it creates the channel
 * adapter and the media adapter factory, styles the three titles and tunes the recycler views.
 * update then sets each section title and fills channels through the entry adapter, and movies and
 * series through bindList. What a field holds depends on which constructor filled it, so every
 * cast must match that constructor.
 */
package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.EntryAdapter;
import app.channels.AdapterSetter;
import app.channels.MediaItemAdapterFactory;
import app.tasks.ShowListTask;
import app.theme.ThemeColors;

import com.dorvivel.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class HomeBinding {
    /**
     * In a view holder this is the movie RecyclerView; in the controller it is the EntryAdapter
     * for channels.
     */
    public final Object adapter;
    /**
     * In the controller this holds the wrapped view-holding binding that every view lookup goes
     * through.
     */
    public final Object channelList;
    /**
     * In the controller this holds the selection checker, kept as a function reference.
     */
    public final Object channelTitle;
    public Object movieTitle;
    /**
     * In the controller this is the Context taken from the wrapped root layout, used for the
     * layout manager and title strings.
     */
    public final Object root;
    public Object seriesList;
    /**
     * In the controller this holds the MediaItemAdapterFactory.
     */
    public final Object seriesTitle;
    /** BaseListFragment's back button (the form of its layout 2131558451). */
    public Object backButton;
    /** The login screen's aside (the constructor of seven views starting with two TextViews) under the names it reads. */
    public Object headingText, subheadingText, languageButton, card, cardSubtitle, cardIcon, cardTitle;

    /**
     * homeBinding must come from the seven-view LinearLayout constructor, because its root, title
     * and list fields are cast to LinearLayout, TextView and RecyclerView here; any other instance
     * fails with ClassCastException.
     */
    public HomeBinding(HomeBinding homeBinding, androidx.lifecycle.LifecycleCoroutineScope lifecycle, Function1 onItemClick, Function1 onItemLongClick, Function1 selectionChecker, Function1 onMediaEvent) {
        this.channelList = homeBinding;
        // The cast means selectionChecker must be a function reference object, or construction
        // fails.
        this.channelTitle = (FunctionReferenceImpl) selectionChecker;
        this.root = ((LinearLayout) homeBinding.root).getContext();
        this.adapter = new EntryAdapter(lifecycle, onItemClick, onItemLongClick, selectionChecker);
        this.seriesTitle = new MediaItemAdapterFactory(lifecycle, onItemClick, onItemLongClick, this, onMediaEvent);
        // The channel, movie and series titles are collected in that order so they all get the
        // same font and colour.
        TextView[] views = new TextView[3];
        TextView movieTitleView = (TextView) homeBinding.movieTitle;
        TextView seriesTitleView = (TextView) homeBinding.seriesTitle;
        views[0] = (TextView) homeBinding.channelTitle;
        views[1] = movieTitleView;
        views[2] = seriesTitleView;
        for (TextView textView : (List<TextView>) CollectionsKt.listOf(views)) {
            Intrinsics.checkNotNull(textView);
            Context context = textView.getContext();
            ThreadLocal threadLocal = res.FontLoader.cache;
            Typeface typeface;
            // A restricted context skips font loading, so the title keeps its current typeface but
            // is still recoloured below.
            if (context.isRestricted()) {
                typeface = null;
            } else {
                typeface = res.FontLoader.loadFont(context, R.font.inter_subsets_latin_inter_extrabold, new TypedValue(), 0, null, false);
            }
            if (typeface != null) {
                // Extra-bold weight where supported, plain bold otherwise
                textView.setTypeface(Build.VERSION.SDK_INT >= 28 ? app.ui.WeightedTypefaces.create(typeface, 800) : Typeface.create(typeface, 1));
            }
            // The colour is applied whether or not a font was loaded.
            textView.setTextColor(ThemeColors.titleColor);
        }
        ((RecyclerView) ((HomeBinding) this.channelList).channelList).setLayoutManager(new LinearLayoutManager((Context) this.root));
        ((RecyclerView) ((HomeBinding) this.channelList).channelList).setAdapter((EntryAdapter) this.adapter);
        ((RecyclerView) ((HomeBinding) this.channelList).channelList).setItemViewCacheSize(12);
        ((RecyclerView) ((HomeBinding) this.channelList).adapter).setItemViewCacheSize(12);
        ((RecyclerView) ((HomeBinding) this.channelList).seriesList).setItemViewCacheSize(12);
    }

    // Looks up the required child views; fails with the name of the first missing one
    public static HomeBinding bind(View view) {
        // id always holds the ID being looked up, so on failure it names the first view that was
        // missing.
        int id = 2131361945;
        RecyclerView channelList = (RecyclerView) nav.NavHelper.findChildViewById(view, 2131361945);
        if (channelList != null) {
            id = 2131361947;
            TextView channelTitle = (TextView) nav.NavHelper.findChildViewById(view, 2131361947);
            if (channelTitle != null) {
                id = 2131362158;
                RecyclerView movieList = (RecyclerView) nav.NavHelper.findChildViewById(view, 2131362158);
                if (movieList != null) {
                    id = 2131362159;
                    TextView movieTitle = (TextView) nav.NavHelper.findChildViewById(view, 2131362159);
                    if (movieTitle != null) {
                        id = 2131362310;
                        RecyclerView seriesList = (RecyclerView) nav.NavHelper.findChildViewById(view, 2131362310);
                        if (seriesList != null) {
                            id = 2131362311;
                            TextView seriesTitle = (TextView) nav.NavHelper.findChildViewById(view, 2131362311);
                            if (seriesTitle != null) {
                                // The root is cast to LinearLayout, so view must be a
                                // LinearLayout.
                                return new HomeBinding((LinearLayout) view, channelList, channelTitle, movieList, movieTitle, seriesList, seriesTitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the channel list exists but its title is missing, id still holds the
        // second ID, and that resource name appears in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An empty list hides the RecyclerView, removes its adapter and calls onBound with null at
     * once. A non-empty list is shown and a ShowListTask carrying onBound is posted to the view's
     * message queue, so the list is set up later on that queue, not during this call.
     */
    public final void bindList(RecyclerView recyclerView, List list, Function1 onBound) {
        recyclerView.setVisibility(!list.isEmpty() ? 0 : 8);
        if (!list.isEmpty()) {
            recyclerView.post(new ShowListTask(recyclerView, this, onBound, list));
        } else {
            recyclerView.setAdapter(null);
            onBound.invoke(null);
        }
    }

    /**
     * The title is hidden when count is not positive. With showCount true and count 5, the text is
     * the resource string followed by " · 5"; with showCount false it is the resource string
     * alone.
     */
    public final void setSectionTitle(TextView textView, int titleRes, int count, boolean showCount) {
        textView.setVisibility(count > 0 ? 0 : 8);
        Context context = (Context) this.root;
        String string = showCount ? context.getString(titleRes) + " · " + count : context.getString(titleRes);
        Intrinsics.checkNotNull(string);
        textView.setText(string);
    }

    /**
     * This must be called on a controller instance, since channelList is cast to the wrapped
     * binding.
     */
    public final void update(List channelItems, List movieItems, List seriesItems, boolean showCount) {
        Intrinsics.checkNotNullParameter(channelItems, "channelItems");
        Intrinsics.checkNotNullParameter(movieItems, "movieItems");
        Intrinsics.checkNotNullParameter(seriesItems, "seriesItems");
        setSectionTitle((TextView) ((HomeBinding) this.channelList).channelTitle, R.string.channels, channelItems.size(), showCount);
        ((RecyclerView) ((HomeBinding) this.channelList).channelList).setVisibility(!channelItems.isEmpty() ? 0 : 8);
        ((EntryAdapter) this.adapter).submitList(channelItems);
        // The channel title is set before its list is filled, but the movie and series titles are
        // set before bindList runs, because bindList may finish later through a posted task.
        setSectionTitle((TextView) ((HomeBinding) this.channelList).movieTitle, R.string.movies, movieItems.size(), showCount);
        setSectionTitle((TextView) ((HomeBinding) this.channelList).seriesTitle, R.string.series, seriesItems.size(), showCount);
        // The wrapped binding's adapter field is the movie RecyclerView, and AdapterSetter index 0
        // marks movies while index 1 marks series.
        bindList((RecyclerView) ((HomeBinding) this.channelList).adapter, movieItems, new AdapterSetter(this, 0));
        bindList((RecyclerView) ((HomeBinding) this.channelList).seriesList, seriesItems, new AdapterSetter(this, 1));
    }

    /**
     * This is the view holder built by bind; note that the movie RecyclerView is stored in the
     * adapter field.
     */
    public HomeBinding(LinearLayout rootLayout, RecyclerView channelList, TextView channelTitle, RecyclerView movieList, TextView movieTitle, RecyclerView seriesList, TextView seriesTitle) {
        this.root = rootLayout;
        this.channelList = channelList;
        this.channelTitle = channelTitle;
        this.adapter = movieList;
        this.movieTitle = movieTitle;
        this.seriesList = seriesList;
        this.seriesTitle = seriesTitle;
    }

    /**
     * This stores a row of views in the shared fields, with the icon in channelList and the frame
     * container in adapter.
     */
    public HomeBinding(LinearLayout rootLayout, TextView titleText, ImageView iconImage, FrameLayout container, TextView labelText, TextView valueText, ImageView endImage) {
        this.root = rootLayout;
        this.channelTitle = titleText;
        this.channelList = iconImage;
        this.adapter = container;
        this.movieTitle = labelText;
        this.seriesList = valueText;
        this.seriesTitle = endImage;
    }

    /**
     * The same seven views are stored twice, once in the shared fields and once in the named login
     * fields, so code can read either set.
     */
    public HomeBinding(TextView titleText, TextView headerText, TextView subtitleText, LinearLayout container, TextView labelText, ImageView iconImage, TextView valueText) {
        this.channelTitle = titleText;
        this.root = headerText;
        this.channelList = subtitleText;
        this.adapter = container;
        this.movieTitle = labelText;
        this.seriesList = iconImage;
        this.seriesTitle = valueText;
        this.headingText = titleText;
        this.subheadingText = headerText;
        this.languageButton = subtitleText;
        this.card = container;
        this.cardSubtitle = labelText;
        this.cardIcon = iconImage;
        this.cardTitle = valueText;
    }

    /**
     * root and backButton both hold the icon image, and the three rows take the channelList,
     * adapter and movieTitle slots.
     */
    public HomeBinding(FrameLayout rootFrame, TextView titleText, ImageView iconImage, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TextView labelText, TextView valueText) {
        this.channelTitle = titleText;
        this.root = iconImage;
        this.backButton = iconImage;
        this.channelList = firstRow;
        this.adapter = secondRow;
        this.movieTitle = thirdRow;
        this.seriesList = labelText;
        this.seriesTitle = valueText;
    }

    /**
     * The leading image goes to adapter, and the extra view goes to channelList.
     */
    public HomeBinding(LinearLayout rootLayout, ImageView leadingImage, TextView titleText, ImageView trailingImage, View extraView, LinearLayout container, TextView labelText) {
        this.root = rootLayout;
        this.adapter = leadingImage;
        this.channelTitle = titleText;
        this.movieTitle = trailingImage;
        this.channelList = extraView;
        this.seriesList = container;
        this.seriesTitle = labelText;
    }

    // Floating hint window: layout params, bounds and location buffers
    public HomeBinding(Context context) {
        // adapter holds the window parameters, movieTitle a bounds Rect, and seriesList and
        // seriesTitle two-element location arrays.
        this.adapter = new WindowManager.LayoutParams();
        this.movieTitle = new Rect();
        this.seriesList = new int[2];
        this.seriesTitle = new int[2];
        this.root = context;
        // The layout is inflated without a parent, so its size comes from these window parameters
        // once it is added to a window.
        this.channelList = LayoutInflater.from(context).inflate(2131558427, null);
        // The inflated layout must contain this ID; otherwise channelTitle is null.
        this.channelTitle = (TextView) ((View) this.channelList).findViewById(2131362154);
        ((WindowManager.LayoutParams) this.adapter).setTitle(HomeBinding.class.getSimpleName());
        ((WindowManager.LayoutParams) this.adapter).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) this.adapter).type = 1002;
        ((WindowManager.LayoutParams) this.adapter).width = -2;
        ((WindowManager.LayoutParams) this.adapter).height = -2;
        ((WindowManager.LayoutParams) this.adapter).format = -3;
        ((WindowManager.LayoutParams) this.adapter).windowAnimations = 2131820548;
        ((WindowManager.LayoutParams) this.adapter).flags = 24;
    }
}
