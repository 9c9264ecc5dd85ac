/*
 * Drives the details screen for one media item. createView inflates the layout and binds every
 * required child view into a DetailBinding. onViewCreated then takes the item left in
 * CursorHelper.pendingItem, styles the views, loads the images and plot, and starts both the
 * season load and the collection of DetailViewModel's state flow. DetailState's seasons and
 * selected season feed updatePlayButton and play, while the lazily resolved ProgressStore and
 * FavouritesStore decide the play label and the favourite icon. The binding field is null before
 * createView and after onDestroyView, and item is unset until onViewCreated, so methods that read
 * either must run only between those calls.
 */
package app.seasons;

import fragment.AppFragment;
import app.binding.DetailBinding;
import app.catalogue.LazyInitializer;
import app.channels.ClickHandler;
import app.channels.LayoutChangeListener;
import app.channels.OwnerAccessor;
import app.channels.StateRendererAdapter;
import app.channels.TextChangeWatcher;
import app.channels.ViewStyles;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import app.core.LazyValue;
import kotlin.Pair;
import coroutines.CoroutineLauncher;
import app.core.MemberReference;
import app.dispatch.TaskRunnable;
import factory.FactoryProducer;
import androidx.core.widget.TextViewCompat;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import app.media.FavouritesStore;
import app.media.CodecHelper;
import app.media.ProgressStore;
import app.model.MediaItem;
import app.model.MediaType;
import nav.NavHelper;
import providers.OwnerProducer;
import app.selection.CursorHelper;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;
import app.ui.TextFormat;
import app.theme.ThemeColors;
import delegates.ViewModelDelegate;
import app.effects.RenderEffectFactory;
import app.xtream.ContentDetails;
import app.xtream.Season;
import app.xtream.XtreamAccount;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.util.MathUtils;

/** Details screen for a movie or series. */
public final class DetailFragment extends AppFragment {

    /**
     * Nothing is created here. Each getValue returns the DetailViewModel found through the store,
     * factory and extras producers that the constructor builds over one shared owner, so every
     * read in this class sees the same instance and the same stateFlow.
     */
    public final ViewModelDelegate viewModel;
    /**
     * Read only by updatePlayButton, and only when no series episode label applies, to ask whether
     * the item already has a saved playback position.
     */
    public final LazyValue progressStoreLazy;
    /**
     * Read by updateFavoriteIcon, which asks it whether the current item is a favourite.
     */
    public final LazyValue favouritesLazy;
    /**
     * Non-null only from createView until onDestroyView. Each use goes through
     * Intrinsics.checkNotNull, so a call after the view is destroyed throws instead of touching
     * stale views.
     */
    public DetailBinding binding;
    /**
     * Assigned once in onViewCreated from CursorHelper.pendingItem. Reads before that go to
     * throwUninitializedPropertyAccessException, so onViewCreated must run before
     * updatePlayButton, updateFavoriteIcon or play.
     */
    public MediaItem item;
    /**
     * Created in onViewCreated and attached to the episode list. Its click callback is a reference
     * to play.
     */
    public EpisodeAdapter episodes;
    /**
     * Returned as is by getCategoryName. Nothing in this class assigns it, so it stays null until
     * something outside sets it.
     */
    public String loadedCategoryName;
    public ContentDetails contentDetails;

    /**
     * Builds only lazy wrappers, so no view model or store is created until the first getValue,
     * which normally happens after the fragment is attached.
     */
    public DetailFragment() {
        final OwnerProducer ownerProvider = new OwnerProducer(5, this);
        // owner is a single Lazy built from the producer chain rooted at this fragment. The store,
        // extras and factory producers below all read this same Lazy, so they resolve against one
        // owner.
        final Lazy owner = app.ui.ViewHelpers.lazyUnsynchronized(new OwnerProducer(6, ownerProvider));
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(DetailViewModel.class);
        final OwnerAccessor storeProducer = new OwnerAccessor(owner, 2);
        final OwnerAccessor extrasProducer = new OwnerAccessor(owner, 3);
        final FactoryProducer factoryProducer = new FactoryProducer(this, 2, owner);
        // The delegate keeps the class and the three producers and resolves the view model on its
        // first getValue.
        this.viewModel = new ViewModelDelegate(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Both lazy values resolve on their first getValue. progressStoreLazy is read as a
        // ProgressStore and favouritesLazy as a FavouritesStore.
        this.progressStoreLazy = new LazyValue(new DetailStoreSupplier(this, 0));
        this.favouritesLazy = new LazyValue(new DetailStoreSupplier(this, 1));
    }

    /** Shows the label and its value only when the text is not blank. */
    public static void setOptionalText(final TextView label, final TextView value, final String text) {
        // isBlank is true for an empty string or one made only of whitespace, so text such as "
        // " hides the pair the same as null does.
        final boolean hidden = text == null || StringsKt.isBlank(text);
        // 8 is View.GONE and 0 is View.VISIBLE, so a hidden pair takes no layout space. The label
        // and the value always share one visibility.
        label.setVisibility(hidden ? 8 : 0);
        value.setVisibility(hidden ? 8 : 0);
        // A null text clears the value view instead of leaving earlier text in place.
        value.setText((CharSequence)(text == null ? "" : text));
    }

    /**
     * Sets the favourite icon's image and tint from FavouritesStore.isFavorite for the current
     * item. It is called from onViewCreated and onResume, so a favourite changed elsewhere shows
     * here on return.
     */
    public final void updateFavoriteIcon() {
        final FavouritesStore favourites = (FavouritesStore)this.favouritesLazy.getValue();
        final MediaItem item = this.item;
        // item is unset until onViewCreated, so an earlier call throws here.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        final boolean favorite = favourites.isFavorite(item);
        final DetailBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        int iconRes;
        // One of two drawables is chosen by favourite state. The tint below follows the same flag.
        if (favorite) {
            iconRes = 2131230984;
        }
        else {
            iconRes = 2131230985;
        }
        binding.favoriteIcon.setImageResource(iconRes);
        final DetailBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        int color;
        if (favorite) {
            color = ContextCompat.getColor(this.requireContext(), 2131099693);
        }
        else {
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, which is the tint for a
            // non-favourite.
            color = -1;
        }
        binding2.favoriteIcon.setColorFilter(color);
    }

    /**
     * Opens the player for contentItem. When contentItem's type is SERIES, it passes the current
     * seasons as MediaGroups plus this screen's item. For any other type it passes an empty list
     * and null.
     */
    public final void play(final MediaItem contentItem) {
        final MediaType type = contentItem.type;
        final MediaType series = MediaType.SERIES;
        List items;
        if (type == series) {
            // The seasons come from the state flow's current value at the moment of the call, so a
            // play started before seasons load sees whatever list that state holds.
            final Iterable seasons = ((DetailState)((MutableStateFlow)((DetailViewModel)this.viewModel.getValue()).stateFlow).getValue()).seasons;
            // The list is pre-sized from the season count. collectionSizeOrDefault falls back to a
            // default when the Iterable is not a Collection.
            final ArrayList<MediaGroup> seasonGroups = new ArrayList<>(ListUtils.collectionSizeOrDefault(seasons));
            items = seasonGroups;
            // Each season becomes one MediaGroup, in state order. Its label is a formatted string
            // that takes the season number exactly as given, so number "3" fills the placeholder
            // with "3".
            for (final Season season : (Iterable<Season>)seasons) {
                final String number = season.number;
                final String label = this.getString(2131755276, new Object[] { number });
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                // Each group carries the raw season number as its key, the formatted label, and
                // that season's episode list unchanged.
                seasonGroups.add(new MediaGroup(number, label, season.episodes));
            }
        }
        else {
            // For types other than SERIES no groups are passed to the player.
            items = EmptyList.INSTANCE;
        }
        final Set mediaKeyCodes = PlayerFragment.MEDIA_KEY_CODES;
        final MediaItem item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The final argument is this.item only when contentItem is SERIES, so the player gets the
        // parent item only in that case.
        CodecHelper.showPlayer(this, contentItem, items, contentItem.type != series ? null : item);
    }

    /**
     * Sets the play button's visibility, label and click target and the share button's visibility
     * from the current DetailState. It then settles focus. It runs from onViewCreated, from
     * onResume, and may run again whenever state changes.
     */
    public final void updatePlayButton() {
        final DetailState current = (DetailState)((MutableStateFlow)((DetailViewModel)this.viewModel.getValue()).stateFlow).getValue();
        final MediaItem item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        final boolean isSeries = item.type == MediaType.SERIES;
        final int selectedSeason = current.selectedSeason;
        // getOrNull gives null for an index outside the list. Examples are -1, or 2 with only two
        // seasons. In that case no episode is picked.
        final Season season = (Season)ListUtils.getOrNull(selectedSeason, current.seasons);
        MediaItem playTarget = null;
        if (season != null) {
            // The play target for a series is the first episode of the selected season, or null
            // when that season has no episodes.
            playTarget = (MediaItem)CollectionsKt.firstOrNull(season.episodes);
        }
        final DetailBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        int visibility;
        // A series with no playable episode hides the play button. A non-series item always shows
        // it.
        if (isSeries && playTarget == null) {
            visibility = 8;
        }
        else {
            visibility = 0;
        }
        binding.playButton.setVisibility(visibility);
        final DetailBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        int visibility2;
        // The share button is hidden for every series and shown for any other type.
        if (isSeries) {
            visibility2 = 8;
        }
        else {
            visibility2 = 0;
        }
        binding2.shareButton.setVisibility(visibility2);
        final DetailBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        String text;
        if (isSeries && playTarget != null) {
            // Indexing directly is sound here because playTarget is non-null only when getOrNull
            // found a season at selectedSeason.
            final String number = ((Season)current.seasons.get(selectedSeason)).number;
            final Integer episodeNumber = playTarget.episodeNumber;
            // Episodes without a number are shown as the first one
            final int episode = episodeNumber != null ? episodeNumber.intValue() : 1;
            // The label is the play string followed by season and episode. For example, season
            // number "2" with a first episode numbered 4 gives the play string plus " S2 · E4". An
            // episode with no number gives " S2 · E1".
            text = this.getString(2131755192) + " S" + number + " \u00b7 E" + episode;
        }
        else {
            // This branch also runs for a series with no playable episode. Its button is hidden,
            // but the label is still set from the series item's saved position.
            final ProgressStore progressStore = (ProgressStore)this.progressStoreLazy.getValue();
            final MediaItem item2 = this.item;
            if (item2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            // Any stored position above zero picks a different string than the plain play label. A
            // position of 0 or less keeps the play label.
            if (progressStore.getPositionMs(item2) > 0L) {
                text = this.getString(2131755274);
                Intrinsics.checkNotNullExpressionValue((Object)text, "getString(...)");
            }
            else {
                text = this.getString(2131755192);
                Intrinsics.checkNotNullExpressionValue((Object)text, "getString(...)");
            }
        }
        binding3.playButton.setText((CharSequence)text);
        if (!isSeries) {
            // For a non-series item the button plays the item itself, not an episode.
            playTarget = this.item;
            if (playTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        final DetailBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        // A new handler is installed on every call, capturing the playTarget computed above, so a
        // changed season selection takes effect on the next click. When onPlayClick is invoked it
        // calls play with the item passed to it.
        binding4.playButton.setOnClickListener(new ClickHandler(playTarget, 6, this));
        final DetailBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        // Focus is left alone unless nothing has focus or the back button has it.
        final View focus = binding5.root.findFocus();
        if (focus == null) {
            final DetailBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            // With nothing focused, the visible play button takes focus first.
            if (binding6.playButton.getVisibility() == 0) {
                final DetailBinding binding7 = this.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.playButton.requestFocus();
                return;
            }
        }
        // With nothing focused and the play button hidden, focus falls back to the back button so
        // the screen always has a focused control.
        if (focus == null) {
            final DetailBinding binding8 = this.binding;
            Intrinsics.checkNotNull(binding8);
            binding8.backButton.requestFocus();
            return;
        }
        final DetailBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        // Focus held by any view other than the back button is kept. This avoids pulling focus
        // away from, for example, the episode list.
        if (!focus.equals((Object)binding9.backButton)) {
            return;
        }
        final DetailBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        // Focus on the back button moves to the play button once it is visible. This covers the
        // case where seasons arrive after focus first landed on back.
        if (binding10.playButton.getVisibility() == 0) {
            final DetailBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            binding11.playButton.requestFocus();
        }
    }

    /**
     * Inflates the layout without attaching it and looks up each required child in turn. Only when
     * every lookup succeeds does it store a new DetailBinding and return the root.
     */
    @Override
    public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View inflate = layoutInflater.inflate(2131558441, viewGroup, false);
        // viewId always holds the ID currently being looked up, so the exception below names the first
        // missing view. Views are looked up in a fixed order, and the first absent one ends the
        // search.
        int viewId = 2131361892;
        final ImageView imageView = (ImageView)NavHelper.findChildViewById(inflate, 2131361892);
        if (imageView != null) {
            viewId = 2131361893;
            final ImageView imageView2 = (ImageView)NavHelper.findChildViewById(inflate, 2131361893);
            if (imageView2 != null) {
                viewId = 2131361894;
                final View view = NavHelper.findChildViewById(inflate, 2131361894);
                if (view != null) {
                    viewId = 2131361926;
                    final TextView textView = (TextView)NavHelper.findChildViewById(inflate, 2131361926);
                    if (textView != null) {
                        viewId = 2131361927;
                        final TextView textView2 = (TextView)NavHelper.findChildViewById(inflate, 2131361927);
                        if (textView2 != null) {
                            viewId = 2131361932;
                            final TextView textView3 = (TextView)NavHelper.findChildViewById(inflate, 2131361932);
                            if (textView3 != null) {
                                viewId = 2131361981;
                                final TextView textView4 = (TextView)NavHelper.findChildViewById(inflate, 2131361981);
                                if (textView4 != null) {
                                    viewId = 2131361982;
                                    final TextView textView5 = (TextView)NavHelper.findChildViewById(inflate, 2131361982);
                                    if (textView5 != null) {
                                        viewId = 2131362004;
                                        final TextView textView6 = (TextView)NavHelper.findChildViewById(inflate, 2131362004);
                                        if (textView6 != null) {
                                            viewId = 2131362009;
                                            final RecyclerView recyclerView = (RecyclerView)NavHelper.findChildViewById(inflate, 2131362009);
                                            if (recyclerView != null) {
                                                viewId = 2131362010;
                                                final LinearLayout linearLayout = (LinearLayout)NavHelper.findChildViewById(inflate, 2131362010);
                                                if (linearLayout != null) {
                                                    viewId = 2131362011;
                                                    final TextView textView7 = (TextView)NavHelper.findChildViewById(inflate, 2131362011);
                                                    if (textView7 != null) {
                                                        viewId = 2131362065;
                                                        final ImageView imageView3 = (ImageView)NavHelper.findChildViewById(inflate, 2131362065);
                                                        if (imageView3 != null) {
                                                            viewId = 2131362081;
                                                            final LinearLayout linearLayout2 = (LinearLayout)NavHelper.findChildViewById(inflate, 2131362081);
                                                            if (linearLayout2 != null) {
                                                                viewId = 2131362111;
                                                                final ImageView imageView4 = (ImageView)NavHelper.findChildViewById(inflate, 2131362111);
                                                                if (imageView4 != null) {
                                                                    viewId = 2131362145;
                                                                    final ProgressBar progressBar = (ProgressBar)NavHelper.findChildViewById(inflate, 2131362145);
                                                                    if (progressBar != null) {
                                                                        viewId = 2131362155;
                                                                        final TextView textView8 = (TextView)NavHelper.findChildViewById(inflate, 2131362155);
                                                                        if (textView8 != null) {
                                                                            viewId = 2131362210;
                                                                            final TextView textView9 = (TextView)NavHelper.findChildViewById(inflate, 2131362210);
                                                                            if (textView9 != null) {
                                                                                viewId = 2131362218;
                                                                                final TextView textView10 = (TextView)NavHelper.findChildViewById(inflate, 2131362218);
                                                                                if (textView10 != null) {
                                                                                    viewId = 2131362222;
                                                                                    final ImageView imageView5 = (ImageView)NavHelper.findChildViewById(inflate, 2131362222);
                                                                                    if (imageView5 != null) {
                                                                                        viewId = 2131362223;
                                                                                        final FrameLayout frameLayout = (FrameLayout)NavHelper.findChildViewById(inflate, 2131362223);
                                                                                        if (frameLayout != null) {
                                                                                            viewId = 2131362288;
                                                                                            // This scroll view must exist but is not stored in
                                                                                            // the binding, so its absence still aborts
                                                                                            // inflation.
                                                                                            if ((NestedScrollView)NavHelper.findChildViewById(inflate, 2131362288) != null) {
                                                                                                viewId = 2131362302;
                                                                                                final HorizontalScrollView horizontalScrollView = (HorizontalScrollView)NavHelper.findChildViewById(inflate, 2131362302);
                                                                                                if (horizontalScrollView != null) {
                                                                                                    viewId = 2131362303;
                                                                                                    final LinearLayout linearLayout3 = (LinearLayout)NavHelper.findChildViewById(inflate, 2131362303);
                                                                                                    if (linearLayout3 != null) {
                                                                                                        viewId = 2131362315;
                                                                                                        final LinearLayout linearLayout4 = (LinearLayout)NavHelper.findChildViewById(inflate, 2131362315);
                                                                                                        if (linearLayout4 != null) {
                                                                                                            viewId = 2131362330;
                                                                                                            final TextView textView11 = (TextView)NavHelper.findChildViewById(inflate, 2131362330);
                                                                                                            if (textView11 != null) {
                                                                                                                viewId = 2131362331;
                                                                                                                final TextView textView12 = (TextView)NavHelper.findChildViewById(inflate, 2131362331);
                                                                                                                if (textView12 != null) {
                                                                                                                    viewId = 2131362358;
                                                                                                                    final TextView textView13 = (TextView)NavHelper.findChildViewById(inflate, 2131362358);
                                                                                                                    if (textView13 != null) {
                                                                                                                        viewId = 2131362390;
                                                                                                                        final TextView textView14 = (TextView)NavHelper.findChildViewById(inflate, 2131362390);
                                                                                                                        if (textView14 != null) {
                                                                                                                            // The layout's root must be a FrameLayout. Any other
                                                                                                                            // root type fails this cast with ClassCastException.
                                                                                                                            final FrameLayout root = (FrameLayout)inflate;
                                                                                                                            this.binding = new DetailBinding(root, imageView, imageView2, view, textView, textView2, textView3, textView4, textView5, textView6, recyclerView, linearLayout, textView7, imageView3, linearLayout2, imageView4, progressBar, textView8, textView9, textView10, imageView5, frameLayout, horizontalScrollView, linearLayout3, linearLayout4, textView11, textView12, textView13, textView14);
                                                                                                                            Intrinsics.checkNotNullExpressionValue((Object)root, "getRoot(...)");
                                                                                                                            return (View)root;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID still held in
        // viewId into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        // super runs first. The adapter is then cleared before the binding is dropped, so the
        // RecyclerView releases the EpisodeAdapter while the binding still gives access to the
        // list.
        super.onDestroyView();
        final DetailBinding detailBinding = this.binding;
        Intrinsics.checkNotNull(detailBinding);
        detailBinding.episodeList.setAdapter(null);
        // After this, any binding read guarded by checkNotNull throws until createView runs again.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both refreshes run on each resume so the label and the favourite icon reflect playback
        // progress and favourite changes made while away. The play label can switch between its
        // two texts this way.
        this.updatePlayButton();
        this.updateFavoriteIcon();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The item to show is handed over through CursorHelper.pendingItem, not through fragment
        // arguments. If it is missing, opening the screen fails at once with
        // IllegalArgumentException.
        final MediaItem pendingItem = CursorHelper.pendingItem;
        if (pendingItem == null) {
            throw new IllegalArgumentException("DetailFragment opened with no item");
        }
        this.item = pendingItem;
        final Context context = this.requireContext();
        final DetailBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        final ViewStyles instance = ViewStyles.INSTANCE;
        // The scrim colour is built from an opaque base with a 0.45 alpha factor through
        // ViewStyles.withAlpha.
        final int scrimColor = ViewStyles.withAlpha(-16777216, 0.45f);
        binding.scrim.setBackgroundColor(scrimColor);
        final DetailBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        final float radius = ViewStyles.dpToPixels(context, 24.0f);
        // Only the top corners of the info panel are rounded
        final GradientDrawable panelDrawable = ViewStyles.createRoundedDrawable$default(instance, ThemeColors.panelColor, 0.0f, 0, 0, new float[] { radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f }, 12);
        binding2.infoPanel.setBackground(panelDrawable);
        final DetailBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // TaskRunnable runs after the info panel's next layout pass, when its measured size is
        // available.
        binding3.infoPanel.post(new TaskRunnable(this, 25, context));
        final DetailBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        final GradientDrawable overlayDrawable = ViewStyles.createRoundedDrawable$default(instance, ThemeColors.gradientColor, ViewStyles.dpToPixels(context, 14.0f), 0, 0, null, 28);
        binding5.gradientOverlay.setBackground(overlayDrawable);
        final DetailBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        // The play button gets an accent background, a ripple foreground, weight 800 text, a start
        // icon and a matching icon tint. The text colour and tint both use
        // ThemeColors.textOnAccent.
        binding6.playButton.setBackground(instance.createAccentDrawable(context, 12.0f));
        final DetailBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        instance.setRippleForeground(binding7.playButton, 12.0f, false);
        final DetailBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        ViewStyles.applyTypefaceWeight(binding8.playButton, 800);
        final DetailBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        binding9.playButton.setTextColor(ThemeColors.textOnAccent);
        final DetailBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        binding10.playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(2131230972, 0, 0, 0);
        final DetailBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        TextViewCompat.setCompoundDrawableTintList(binding11.playButton, ColorStateList.valueOf(ThemeColors.textOnAccent));
        final DetailBinding binding12 = this.binding;
        Intrinsics.checkNotNull(binding12);
        final TextView playButton = binding12.playButton;
        // One LazyInitializer is shared by the layout-change listener and the text watcher, so
        // either a relayout or a new label on the play button reaches the same initializer.
        final LazyInitializer initializer = new LazyInitializer(5, playButton);
        playButton.addOnLayoutChangeListener(new LayoutChangeListener(initializer));
        playButton.addTextChangedListener(new TextChangeWatcher(0, initializer));
        final DetailBinding binding13 = this.binding;
        Intrinsics.checkNotNull(binding13);
        binding13.shareButton.setBackground(instance.createSubtleDrawable(context, 12.0f));
        final DetailBinding binding14 = this.binding;
        Intrinsics.checkNotNull(binding14);
        instance.setRippleForeground(binding14.shareButton, 12.0f, false);
        final DetailBinding binding15 = this.binding;
        Intrinsics.checkNotNull(binding15);
        binding15.shareButton.setColorFilter(ThemeColors.iconColor);
        final ImageView[] elements = new ImageView[2];
        final DetailBinding binding16 = this.binding;
        Intrinsics.checkNotNull(binding16);
        final DetailBinding binding17 = this.binding;
        Intrinsics.checkNotNull(binding17);
        final ImageView favoriteIcon = binding17.favoriteIcon;
        elements[0] = binding16.backButton;
        elements[1] = favoriteIcon;
        // The back and favourite buttons get the same circle background, a ripple with radius 999
        // and a white tint. updateFavoriteIcon later overrides the favourite's tint when the item
        // is a favourite.
        for (final ImageView imageView : (List<ImageView>)ArraysKt.asList(elements)) {
            imageView.setBackground(ViewStyles.createCircleDrawable(1929379840, 0, 0));
            instance.setRippleForeground(imageView, 999.0f, true);
            imageView.setColorFilter(-1);
        }
        final DetailBinding binding18 = this.binding;
        Intrinsics.checkNotNull(binding18);
        // Title and year share weight 800 and the icon colour.
        ViewStyles.applyTypefaceWeight(binding18.titleText, 800);
        final DetailBinding binding19 = this.binding;
        Intrinsics.checkNotNull(binding19);
        binding19.titleText.setTextColor(ThemeColors.iconColor);
        final DetailBinding binding20 = this.binding;
        Intrinsics.checkNotNull(binding20);
        ViewStyles.applyTypefaceWeight(binding20.yearText, 800);
        final DetailBinding binding21 = this.binding;
        Intrinsics.checkNotNull(binding21);
        binding21.yearText.setTextColor(ThemeColors.iconColor);
        // These six detail text views all take the secondary text colour.
        final TextView[] elements2 = new TextView[6];
        final DetailBinding binding22 = this.binding;
        Intrinsics.checkNotNull(binding22);
        elements2[0] = binding22.plotText;
        DetailBinding binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        elements2[1] = binding23.directorText;
        binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        elements2[2] = binding23.genreText;
        binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        elements2[3] = binding23.castText;
        binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        elements2[4] = binding23.releaseText;
        binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        elements2[5] = binding23.durationText;
        final Iterator iterator2 = ArraysKt.asList(elements2).iterator();
        while (iterator2.hasNext()) {
            ((TextView)iterator2.next()).setTextColor(ThemeColors.secondaryTextColor);
        }
        // The rating, season, episode and runtime texts take the same secondary colour in a second
        // pass.
        final TextView[] elements3 = new TextView[4];
        final DetailBinding binding24 = this.binding;
        Intrinsics.checkNotNull(binding24);
        elements3[0] = binding24.ratingText;
        final DetailBinding binding25 = this.binding;
        Intrinsics.checkNotNull(binding25);
        elements3[1] = binding25.seasonText;
        final DetailBinding binding26 = this.binding;
        Intrinsics.checkNotNull(binding26);
        elements3[2] = binding26.episodeText;
        final DetailBinding binding27 = this.binding;
        Intrinsics.checkNotNull(binding27);
        elements3[3] = binding27.runtimeText;
        final Iterator iterator3 = ArraysKt.asList(elements3).iterator();
        while (iterator3.hasNext()) {
            ((TextView)iterator3.next()).setTextColor(ThemeColors.secondaryTextColor);
        }
        final DetailBinding binding28 = this.binding;
        Intrinsics.checkNotNull(binding28);
        binding28.taglineText.setTextColor(ThemeColors.iconColor);
        // The view's lifecycle scope, not the fragment's, ties image loads, the episode adapter
        // and the state collector to the view, so their work is cancelled at onDestroyView.
        final LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner());
        final DetailBinding binding29 = this.binding;
        Intrinsics.checkNotNull(binding29);
        final ImageView posterImage = binding29.posterImage;
        final MediaItem item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The poster and the backdrop both load from item.imageUrl and differ only in the boolean
        // and int passed.
        app.ui.ViewHelpers.loadImage(posterImage, item.imageUrl, lifecycleScope, true, 8);
        final DetailBinding binding30 = this.binding;
        Intrinsics.checkNotNull(binding30);
        final ImageView backdropImage = binding30.backdropImage;
        final MediaItem item2 = this.item;
        if (item2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        app.ui.ViewHelpers.loadImage(backdropImage, item2.imageUrl, lifecycleScope, false, 12);
        // RenderEffect exists only from API 31, so on older devices the backdrop stays unblurred.
        if (Build.VERSION.SDK_INT >= 31) {
            final DetailBinding binding31 = this.binding;
            Intrinsics.checkNotNull(binding31);
            final RenderEffect effect = RenderEffectFactory.blur(Shader.TileMode.CLAMP);
            binding31.backdropImage.setRenderEffect(effect);
        }
        final DetailBinding binding32 = this.binding;
        Intrinsics.checkNotNull(binding32);
        final MediaItem item3 = this.item;
        if (item3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        final String plot = item3.plot;
        // A null plot becomes an empty string, then tags are stripped and spaces normalised before
        // display.
        final String plotText = TextFormat.normalizeSpaces(TextFormat.stripTags(plot == null ? "" : plot));
        binding32.plotText.setText((CharSequence)plotText);
        final DetailBinding binding33 = this.binding;
        Intrinsics.checkNotNull(binding33);
        final View plotView = binding33.plotText;
        final MediaItem item4 = this.item;
        if (item4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        final String plot2 = item4.plot;
        // Visibility is decided on the raw plot, not on the cleaned text shown above.
        plotView.setVisibility(plot2 != null && !StringsKt.isBlank(plot2) ? 0 : 8);
        final MediaItem item5 = this.item;
        if (item5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        final String plot3 = item5.plot;
        if (plot3 == null || StringsKt.isBlank(plot3)) {
            // No plot yet: load the details in the background
            final MediaItem item6 = this.item;
            if (item6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            String categoryId = item6.categoryId;
            // The background load starts only when the plot is null or blank and categoryId is
            // present and not blank. A blank categoryId counts as absent, so nothing is loaded for
            // it.
            if (categoryId != null) {
                if (StringsKt.isBlank(categoryId)) {
                    categoryId = null;
                }
                if (categoryId != null) {
                    // PlotLoader gets this fragment, the item and the non-blank categoryId. It
                    // runs in the view's lifecycle scope, so leaving the screen cancels it.
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, new PlotLoader(this, item6, categoryId, null), 3);
                }
            }
        }
        final MediaItem item7 = this.item;
        if (item7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // splitTitle yields a (title, year) pair, and each part goes to its own text view.
        final Pair titleParts = MathUtils.splitTitle(item7.title);
        final String title = (String)titleParts.getFirst();
        final String year = (String)titleParts.getSecond();
        final DetailBinding binding34 = this.binding;
        Intrinsics.checkNotNull(binding34);
        binding34.titleText.setText((CharSequence)title);
        binding34.yearText.setText((CharSequence)year);
        final DetailBinding binding35 = this.binding;
        Intrinsics.checkNotNull(binding35);
        // Back, favourite and share each get a DetailClickListener, told apart by the numbers 0, 1
        // and 2.
        binding35.backButton.setOnClickListener(new DetailClickListener(this, 0));
        final DetailBinding binding36 = this.binding;
        Intrinsics.checkNotNull(binding36);
        binding36.favoriteIcon.setOnClickListener(new DetailClickListener(this, 1));
        final DetailBinding binding37 = this.binding;
        Intrinsics.checkNotNull(binding37);
        binding37.shareButton.setOnClickListener(new DetailClickListener(this, 2));
        // The favourite icon is set once here, after its click listener is in place. onResume
        // refreshes it again.
        this.updateFavoriteIcon();
        // Episode clicks are routed to play(ContentItem)
        final MemberReference playReference = new MemberReference(1, this, DetailFragment.class, "play", "play(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 13);
        // The adapter is kept in episodes and also used locally. Its play callback is the member
        // reference above.
        final EpisodeAdapter adapter = this.episodes = new EpisodeAdapter(lifecycleScope, playReference);
        final MediaItem item8 = this.item;
        if (item8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The item's own image is the adapter's placeholderUrl.
        adapter.placeholderUrl = item8.imageUrl;
        final DetailBinding binding38 = this.binding;
        Intrinsics.checkNotNull(binding38);
        final LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
        binding38.episodeList.setLayoutManager(manager);
        final DetailBinding binding39 = this.binding;
        Intrinsics.checkNotNull(binding39);
        final EpisodeAdapter episodes = this.episodes;
        if (episodes == null) {
            Intrinsics.throwUninitializedPropertyAccessException("episodes");
            throw null;
        }
        binding39.episodeList.setAdapter(episodes);
        // This first run uses whatever state the view model holds now, before the seasons load
        // below has finished.
        this.updatePlayButton();
        // DetailStateCollector runs in the view's lifecycle scope. Because stateFlow is a
        // MutableStateFlow, it receives the latest value whenever it starts, including the value
        // set just below.
        CoroutineLauncher.launch(lifecycleScope, null, new DetailStateCollector(this, null), 3);
        final DetailViewModel detailViewModel = (DetailViewModel)this.viewModel.getValue();
        final MediaItem item9 = this.item;
        if (item9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // Without a current playlist account, no load is attempted and the state is replaced
        // directly.
        final XtreamAccount account = detailViewModel.repository.currentPlaylist();
        if (account == null) {
            // This DetailState is built with null for its first two arguments. The trailing 14
            // belongs to DetailState's own constructor.
            final DetailState emptyState = new DetailState(null, null, 14);
            final MutableStateFlow stateHolder = detailViewModel.stateFlow;
            stateHolder.setValue(emptyState);
        }
        else {
            // SeasonsLoader runs in the view model's scope, not the view's, so it keeps going
            // across view recreation and finishes into the same stateFlow.
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(detailViewModel), null, new SeasonsLoader(item9, detailViewModel, account, null), 3);
        }
    }

    /** The play button's click (ClickHandler 6): plays the item it was set up with. */
    public final void onPlayClick(final MediaItem item) {
        // It goes through play, so the same series and non-series handling applies to the play
        // button.
        this.play(item);
    }

    /** The render step StateRendererAdapter(1) stands for. */
    public final Object render(final Object state, final Continuation continuation) {
        // The result is whatever StateRendererAdapter.emit returns for this continuation.
        return new StateRendererAdapter(1, this).emit(state, continuation);
    }

    public final void bindOptionalText(final TextView value, final TextView label, final String text) {
        // The parameters arrive as value, label, text and are passed on as label, value, text, the
        // order setOptionalText expects.
        setOptionalText(label, value, text);
    }

    /** The item's category name, once PlotLoader has looked it up. */
    public final String getCategoryName() {
        // Returns null until loadedCategoryName has been assigned.
        return this.loadedCategoryName;
    }

    public final Context catalogContext() {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // callers must use this only while it is attached.
        return this.requireContext();
    }
}
