/*
 * Runs a live-TV browsing screen. createView binds the layout's child views into a
 * ChannelListBinding; viewCreated wires two RecyclerView adapters whose callbacks are method
 * references back into this fragment, then starts loading categories; viewDestroyed undoes that
 * setup and drops the binding. Picking a category goes through selectCategory, which cancels the
 * previous loadJob, clears the channel list and launches a new load. Picking a channel fills the
 * detail panel and starts a preview through a reused PlaybackController. Picking the same channel
 * again, or calling playStream or playChannel, goes to startPlayback, which releases the preview
 * and hands a one-group playlist to the full player. Many methods read binding through
 * checkNotNull, so they must run between createView and viewDestroyed.
 */
package app.channels;

import app.core.ScreenMethodReference;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChannelListBinding;
import app.binding.TaggedWrapper;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import app.media.FavouritesStore;
import app.media.CodecHelper;
import app.player.StreamPlayer;
import app.dispatch.PlaybackController;
import app.util.MathUtils;
import app.theme.ThemeColors;

import app.model.Category;
import app.model.MediaItem;
import com.dorvivel.tv.ui.player.CornerMaskView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import kotlin.text.StringsKt;
import coroutines.CoroutineLauncher;
import kotlin.collections.EmptyList;
import collections.EmptyMaps;
import app.core.LazyValue;

/**
 * Two-column layout for live-TV channels: categories on one side, the channels of the
 * selected category on the other, with a preview of the selected channel.
 */
public final class ChannelListFragment extends fragment.AppFragment {
    /**
     * Set only by createView and cleared at the end of viewDestroyed. Many methods here call
     * checkNotNull on it and throw when the view is gone, while startPreview, stopPreview,
     * focusPendingCategory and viewDestroyed check for null instead.
     */
    public ChannelListBinding binding;
    /**
     * Built on first getValue() from ChannelListSupplier with index 0; the constructor does not
     * compute it.
     */
    public final kotlin.Lazy<app.catalog.CatalogueRepository> repositoryLazy;
    /**
     * Built the same way with supplier index 1 and cast to FavouritesStore wherever it is read, so
     * the row icons, the toggle and the header icon all go through this lazy value.
     */
    public final LazyValue favouritesLazy;

    public HeaderAdapter categoryAdapter;
    public ChannelAdapter channelAdapter;

    /**
     * Indexed by the category adapter's position; selectCategory and startPlayback look entries up
     * with ListUtils.getOrNull and handle a null result.
     */
    public List categories = EmptyList.INSTANCE;
    /**
     * Keyed by category id; selectCategory shows 0 for an id with no entry.
     */
    public Map channelCounts = EmptyMaps.EMPTY_MAP;
    /**
     * Channels of the selected category. selectCategory empties it before each load. While it is
     * empty, reselecting the current category can reload it, and startPlayback passes an empty
     * playlist.
     */
    public List channels = EmptyList.INSTANCE;
    public MediaItem selectedChannel;    // kept for favourite icon + onChannelChosen toggle
    /**
     * Created on demand by startPreview and reused across channel changes. stopPreview releases
     * its player and sets this back to null, so the next preview builds a fresh controller.
     */
    public PlaybackController previewPlayer;
    /**
     * Handle of the current channel load. selectCategory cancels it before a new load starts, and
     * viewDestroyed also cancels it. Whether it is active also decides if reselecting the current
     * category is ignored.
     */
    public Job loadJob;

    /**
     * Registered in viewCreated with the view lifecycle owner, so the back dispatcher removes it
     * when that view lifecycle is destroyed.
     */
    public final fragment.BackKeyCallback previewBackCallback;
    /**
     * Added to the root view's ViewTreeObserver in viewCreated and removed in viewDestroyed;
     * holding it in a final field makes both calls use the same instance.
     */
    public final FocusChangeListener focusChangeListener;

    /**
     * Only creates the lazy holders and the two listeners. Nothing here needs a context or a view.
     */
    public ChannelListFragment() {
        super();
        this.repositoryLazy = new LazyValue(new ChannelListSupplier(this, 0));
        this.favouritesLazy = new LazyValue(new ChannelListSupplier(this, 1));
        this.previewBackCallback = new fragment.BackKeyCallback(1, this);
        this.focusChangeListener = new FocusChangeListener(0, this);
    }

    /**
     * Selects the category at position and starts loading its channels, stopping any earlier load.
     * If no category comes back for the position, nothing changes. categoryAdapter must already
     * exist, so this may only run after viewCreated() has created it.
     */
    public static final void selectCategory(ChannelListFragment fragment, int position) {
        Category cat = (Category) ListUtils.getOrNull(position, fragment.categories);
        if (cat == null) return;
        Job loadJob = fragment.loadJob;
        // A finished or cancelled job counts as not running, the same as having no job at all.
        boolean isActive = loadJob != null && loadJob.isActive();
        boolean loadingJobRunning = isActive;
        List channels = fragment.channels;
        HeaderAdapter headerAdapter = fragment.categoryAdapter;
        if (headerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
        // The category already shown is only reloaded when its list is empty and nothing is loading.
        if (headerAdapter.selectedPosition == position && (!channels.isEmpty() || loadingJobRunning)) return;
        HeaderAdapter headerAdapter2 = fragment.categoryAdapter;
        if (headerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
        // Only the rows whose selection state changed are redrawn. Negative positions are skipped
        // so they are never passed to redrawRow().
        int oldPosition = headerAdapter2.selectedPosition;
        if (oldPosition != position) {
            headerAdapter2.selectedPosition = position;
            if (oldPosition >= 0) headerAdapter2.redrawRow(oldPosition);
            if (position >= 0) headerAdapter2.redrawRow(position);
        }
        ChannelListBinding channelListBinding = fragment.binding;
        Intrinsics.checkNotNull(channelListBinding);
        // The header shows the category name after MathUtils.cleanName, not the raw name.
        channelListBinding.categoryTitle.setText(MathUtils.cleanName(cat.name));
        ChannelListBinding channelListBinding2 = fragment.binding;
        Intrinsics.checkNotNull(channelListBinding2);
        // A category with no entry in channelCounts shows 0. A count of 12 gives "12 " followed by
        // the text of the string resource.
        Integer count = (Integer) fragment.channelCounts.get(cat.id);
        String countText = (count != null ? count.intValue() : 0) + " " + fragment.getString(2131755146);
        channelListBinding2.channelCount.setText(countText);
        Job loadJob2 = fragment.loadJob;
        // Cancelling before the reassignment below stops the previous category's load before the
        // new one starts.
        if (loadJob2 != null) loadJob2.cancel((java.util.concurrent.CancellationException) null);
        // Both the field and the adapter's items are emptied before the new load, so the old
        // category's channels disappear at once and channels.isEmpty() is true while the load
        // runs.
        fragment.channels = EmptyList.INSTANCE;
        ChannelAdapter channelAdapter = fragment.channelAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
            throw null;
        }
        channelAdapter.items = EmptyList.INSTANCE;
        channelAdapter.redrawAll();
        ChannelListBinding channelListBinding3 = fragment.binding;
        Intrinsics.checkNotNull(channelListBinding3);
        // The spinner is shown here; this method does not hide it again.
        channelListBinding3.loadingIndicator.setVisibility(0);
        // The handle is kept in loadJob so the next selection and viewDestroyed() can stop this load.
        fragment.loadJob = CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, (scope, continuation) -> new LoadChannelListTask(fragment, cat).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to container. Each required child is then
        // looked up in a fixed order, and id holds the id being looked up, so on failure it names
        // the first missing view.
        View view = inflater.inflate(2131558445, container, false);
        int id = 2131361928;
        RecyclerView categoryList = (RecyclerView) nav.NavHelper.findChildViewById(view, 2131361928);
        if (categoryList != null) {
            id = 2131361929;
            // Some children, like this one, are only checked for presence and are not passed into
            // the binding.
            if (((LinearLayout) nav.NavHelper.findChildViewById(view, 2131361929)) != null) {
                id = 2131361934;
                TextView headerText = (TextView) nav.NavHelper.findChildViewById(view, 2131361934);
                if (headerText != null) {
                    id = 2131361945;
                    RecyclerView channelList = (RecyclerView) nav.NavHelper.findChildViewById(view, 2131361945);
                    if (channelList != null) {
                        id = 2131361948;
                        if (((LinearLayout) nav.NavHelper.findChildViewById(view, 2131361948)) != null) {
                            id = 2131361949;
                            TextView categoryTitle = (TextView) nav.NavHelper.findChildViewById(view, 2131361949);
                            if (categoryTitle != null) {
                                id = 2131361950;
                                TextView channelCount = (TextView) nav.NavHelper.findChildViewById(view, 2131361950);
                                if (channelCount != null) {
                                    id = 2131361966;
                                    CornerMaskView previewMask = (CornerMaskView) nav.NavHelper.findChildViewById(view, 2131361966);
                                    if (previewMask != null) {
                                        id = 2131362065;
                                        TextView favouriteButton = (TextView) nav.NavHelper.findChildViewById(view, 2131362065);
                                        if (favouriteButton != null) {
                                            id = 2131362112;
                                            ImageView channelLogo = (ImageView) nav.NavHelper.findChildViewById(view, 2131362112);
                                            if (channelLogo != null) {
                                                id = 2131362113;
                                                TextView channelMeta = (TextView) nav.NavHelper.findChildViewById(view, 2131362113);
                                                if (channelMeta != null) {
                                                    id = 2131362114;
                                                    TextView channelName = (TextView) nav.NavHelper.findChildViewById(view, 2131362114);
                                                    if (channelName != null) {
                                                        id = 2131362143;
                                                        LinearLayout detailPanel = (LinearLayout) nav.NavHelper.findChildViewById(view, 2131362143);
                                                        if (detailPanel != null) {
                                                            id = 2131362144;
                                                            if (((TextView) nav.NavHelper.findChildViewById(view, 2131362144)) != null) {
                                                                id = 2131362145;
                                                                ProgressBar loadingIndicator = (ProgressBar) nav.NavHelper.findChildViewById(view, 2131362145);
                                                                if (loadingIndicator != null) {
                                                                    id = 2131362206;
                                                                    TextView placeholderText = (TextView) nav.NavHelper.findChildViewById(view, 2131362206);
                                                                    if (placeholderText != null) {
                                                                        id = 2131362210;
                                                                        TextView actionButton = (TextView) nav.NavHelper.findChildViewById(view, 2131362210);
                                                                        if (actionButton != null) {
                                                                            id = 2131362229;
                                                                            if (((LinearLayout) nav.NavHelper.findChildViewById(view, 2131362229)) != null) {
                                                                                id = 2131362230;
                                                                                ProgressBar previewLoading = (ProgressBar) nav.NavHelper.findChildViewById(view, 2131362230);
                                                                                if (previewLoading != null) {
                                                                                    id = 2131362231;
                                                                                    TextView previewStatus = (TextView) nav.NavHelper.findChildViewById(view, 2131362231);
                                                                                    if (previewStatus != null) {
                                                                                        id = 2131362232;
                                                                                        if (((ConstraintLayout) nav.NavHelper.findChildViewById(view, 2131362232)) != null) {
                                                                                            id = 2131362233;
                                                                                            if (((LinearLayout) nav.NavHelper.findChildViewById(view, 2131362233)) != null) {
                                                                                                id = 2131362234;
                                                                                                ImageView channelBackdrop = (ImageView) nav.NavHelper.findChildViewById(view, 2131362234);
                                                                                                if (channelBackdrop != null) {
                                                                                                    id = 2131362235;
                                                                                                    FrameLayout previewFrame = (FrameLayout) nav.NavHelper.findChildViewById(view, 2131362235);
                                                                                                    if (previewFrame != null) {
                                                                                                        id = 2131362236;
                                                                                                        FrameLayout previewHolder = (FrameLayout) nav.NavHelper.findChildViewById(view, 2131362236);
                                                                                                        if (previewHolder != null) {
                                                                                                            id = 2131362237;
                                                                                                            ScrollView detailScroll = (ScrollView) nav.NavHelper.findChildViewById(view, 2131362237);
                                                                                                            if (detailScroll != null) {
                                                                                                                id = 2131362238;
                                                                                                                SurfaceView previewSurface = (SurfaceView) nav.NavHelper.findChildViewById(view, 2131362238);
                                                                                                                if (previewSurface != null) {
                                                                                                                    id = 2131362257;
                                                                                                                    TextView recentEmptyText = (TextView) nav.NavHelper.findChildViewById(view, 2131362257);
                                                                                                                    if (recentEmptyText != null) {
                                                                                                                        id = 2131362258;
                                                                                                                        if (((TextView) nav.NavHelper.findChildViewById(view, 2131362258)) != null) {
                                                                                                                            id = 2131362259;
                                                                                                                            LinearLayout recentContainer = (LinearLayout) nav.NavHelper.findChildViewById(view, 2131362259);
                                                                                                                            if (recentContainer != null) {
                                                                                                                                id = 2131362411;
                                                                                                                                if (((FrameLayout) nav.NavHelper.findChildViewById(view, 2131362411)) != null) {
                                                                                                                                    LinearLayout root;
                                                                                                                                    // Reached only when every lookup found its view. The
                                                                                                                                    // inflated view is cast to LinearLayout and becomes
                                                                                                                                    // binding.root.
                                                                                                                                    this.binding = new ChannelListBinding(root = (LinearLayout) view, categoryList, headerText, channelList, categoryTitle, channelCount, previewMask, favouriteButton, channelLogo, channelMeta, channelName, detailPanel, loadingIndicator, placeholderText, actionButton, previewLoading, previewStatus, channelBackdrop, previewFrame, previewHolder, detailScroll, previewSurface, recentEmptyText, recentContainer);
                                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                    return root;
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
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id kept above into its
        // resource name for the exception message.
        String packageName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(packageName));
    }

    @Override
    public final void viewDestroyed() {
        this.called = true;
        ChannelListBinding channelListBinding = this.binding;
        // Every binding access here is null-checked because this can run when no binding was set.
        if (channelListBinding != null) {
            View rootView = channelListBinding.root;
            if (rootView != null) {
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                // Must be the same listener instance that viewCreated() registered, or the removal has no
                // effect.
                if (viewTreeObserver != null) viewTreeObserver.removeOnGlobalFocusChangeListener(this.focusChangeListener);
            }
        }
        Job loadJob = this.loadJob;
        // The channel load is cancelled before the binding is dropped.
        if (loadJob != null) loadJob.cancel((java.util.concurrent.CancellationException) null);
        // stopPreview runs before binding is set to null because it also resets the preview views
        // through binding.
        stopPreview();
        ChannelListBinding channelListBinding2 = this.binding;
        // Both RecyclerViews are detached from their adapters before the binding is released.
        if (channelListBinding2 != null) channelListBinding2.categoryList.setAdapter(null);
        ChannelListBinding channelListBinding3 = this.binding;
        if (channelListBinding3 != null) channelListBinding3.channelList.setAdapter(null);
        // From here until the next createView, methods that call checkNotNull on the binding throw
        // a NullPointerException.
        this.binding = null;
    }

    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Header rows call back through this reference into the instance method
        // selectCategory(int). The adapter must exist before any selection, since selectCategory
        // throws when categoryAdapter is unset.
        ScreenMethodReference onCategoryClick = new ScreenMethodReference(1, this, ChannelListFragment.class, "selectCategory", "selectCategory(I)V", 0, 9);
        this.categoryAdapter = new HeaderAdapter(onCategoryClick);

        ChannelListBinding channelListBinding = this.binding;
        Intrinsics.checkNotNull(channelListBinding);
        // The result is discarded, but the call still throws IllegalStateException when the
        // fragment has no context, before any layout manager is made.
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        channelListBinding.categoryList.setLayoutManager(linearLayoutManager);

        ChannelListBinding channelListBinding2 = this.binding;
        Intrinsics.checkNotNull(channelListBinding2);
        HeaderAdapter headerAdapter = this.categoryAdapter;
        if (headerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
        channelListBinding2.categoryList.setAdapter(headerAdapter);

        ChannelListBinding channelListBinding3 = this.binding;
        Intrinsics.checkNotNull(channelListBinding3);
        // Up to 12 off-screen category rows are kept ready without rebinding.
        channelListBinding3.categoryList.setItemViewCacheSize(12);

        // This scope is handed to ChannelAdapter, which ties anything the adapter launches with it
        // to the view lifecycle.
        kotlinx.coroutines.CoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

        // Channel rows report a tap through onChannelChosen and a favourite toggle through
        // toggleFavourite, both on this fragment.
        ScreenMethodReference onChannelTap = new ScreenMethodReference(1, this, ChannelListFragment.class, "onChannelChosen", "onChannelChosen(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 10);
        ScreenMethodReference onFavouriteToggle = new ScreenMethodReference(1, this, ChannelListFragment.class, "toggleFavourite", "toggleFavourite(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 11);
        FavouritesStore favouritesStore = (FavouritesStore) this.favouritesLazy.getValue();
        // The channel adapter asks the favourites store about each row, so row icons follow the
        // store rather than a stored flag.
        ScreenMethodReference isFavourite = new ScreenMethodReference(1, favouritesStore, FavouritesStore.class, "contains", "contains(Lcom/dorvivel/tv/model/ContentItem;)Z", 0, 12);

        this.channelAdapter = new ChannelAdapter(lifecycleScope, onChannelTap, onFavouriteToggle, isFavourite);
        ChannelListBinding channelListBinding4 = this.binding;
        Intrinsics.checkNotNull(channelListBinding4);
        requireContext();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext());
        channelListBinding4.channelList.setLayoutManager(linearLayoutManager2);
        ChannelListBinding channelListBinding5 = this.binding;
        Intrinsics.checkNotNull(channelListBinding5);
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
            throw null;
        }
        channelListBinding5.channelList.setAdapter(channelAdapter);
        ChannelListBinding channelListBinding6 = this.binding;
        Intrinsics.checkNotNull(channelListBinding6);
        channelListBinding6.channelList.setItemViewCacheSize(12);

        ChannelListBinding channelListBinding7 = this.binding;
        Intrinsics.checkNotNull(channelListBinding7);
        // ChannelButtonListener gets index 0 for the action button and 1 for the favourite button;
        // both hold this fragment.
        ChannelButtonListener playClickListener = new ChannelButtonListener(this, 0);
        channelListBinding7.actionButton.setOnClickListener(playClickListener);

        ChannelListBinding channelListBinding8 = this.binding;
        Intrinsics.checkNotNull(channelListBinding8);
        ChannelButtonListener favouriteClickListener = new ChannelButtonListener(this, 1);
        channelListBinding8.favouriteButton.setOnClickListener(favouriteClickListener);

        ChannelListBinding channelListBinding9 = this.binding;
        Intrinsics.checkNotNull(channelListBinding9);
        ViewTreeObserver viewTreeObserver = channelListBinding9.root.getViewTreeObserver();
        // The same focusChangeListener instance is removed in viewDestroyed().
        viewTreeObserver.addOnGlobalFocusChangeListener(this.focusChangeListener);

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.previewBackCallback);
        MathUtils.observe(this, new ChannelListSupplier(this, 2));

        ChannelListBinding channelListBinding10 = this.binding;
        Intrinsics.checkNotNull(channelListBinding10);
        // The spinner is shown before the category load launches. Unlike channel loads, this job
        // is not kept, so selectCategory cannot cancel it.
        channelListBinding10.loadingIndicator.setVisibility(0);
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, (scope, continuation) -> new LoadCategoriesAndTotalsTask(this).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Instance form that the header adapter's method reference calls; it forwards to the static
     * selectCategory.
     */
    public final void selectCategory(int position) {
        selectCategory(this, position);
    }

    /** Focus goes to the first category row once the list has laid it out. */
    public final void focusPendingCategory() {
        // getChildAt(0) is the first row currently attached. It can be null when there is no
        // binding or no row has been laid out yet, and then nothing is focused.
        View first = this.binding != null ? this.binding.categoryList.getChildAt(0) : null;
        if (first != null) first.requestFocus();
    }

    /** A long click on a channel row: the favourite flips, and the icon and the rows follow it. */
    public final void toggleFavourite(MediaItem channel) {
        ((FavouritesStore) this.favouritesLazy.getValue()).toggleFavourite(channel);
        // The header icon is redrawn from the store, and notifyDataSetChanged rebinds every row
        // because each row asks the store for its own state.
        updateFavouriteIcon();
        this.channelAdapter.notifyDataSetChanged();
    }

    /** A recent-row tile plays its channel at once. */
    public final void playStream(MediaItem channel) {
        startPlayback(channel);
    }

    /**
     * Same as playStream: it goes straight to startPlayback, which ignores unplayable channels.
     */
    public final void playChannel(MediaItem channel) {
        startPlayback(channel);
    }

    // ── Preview / play ────────────────────────────────────────────────────────

    public final void refreshChannels() {
        // Only the first 8 entries of the saved recent-channel list are shown.
        List recent = CollectionsKt.take(ThemeColors.recentChannels(requireContext()), 8);
        ChannelListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Old tiles are removed first, so calling this again replaces the tiles instead of adding
        // to them.
        binding.recentContainer.removeAllViews();
        // With nothing to show, the empty text becomes VISIBLE (0), the container becomes GONE
        // (8), and no task is launched.
        if (recent.isEmpty()) {
            ChannelListBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.recentEmptyText.setVisibility(0);
            ChannelListBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.recentContainer.setVisibility(8);
            return;
        }
        // RenderChannelsTask gets the shortened list; this branch does not change either view's
        // visibility itself.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, (scope, continuation) -> new RenderChannelsTask(this, recent).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void onChannelChosen(MediaItem channel) {
        // An unplayable channel is neither selected nor played, and the detail panel keeps its
        // previous content.
        if (!channel.isPlayable()) return;
        MediaItem selectedChannel = this.selectedChannel;
        String noGroup = null;
        // With nothing selected, selectedId is null. areEqual treats two nulls as equal, so a
        // channel whose id is also null goes straight to startPlayback.
        String selectedId = selectedChannel != null ? selectedChannel.id : null;
        String channelId = channel.id;
        // A second choice of the channel already selected starts playback.
        if (Intrinsics.areEqual(selectedId, channelId)) {
            startPlayback(channel);
            return;
        }
        // The new channel is recorded before updateFavouriteIcon runs below, because that method
        // reads selectedChannel.
        this.selectedChannel = channel;
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
            throw null;
        }
        channelAdapter.select(channel);
        ChannelListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The placeholder is hidden (GONE), and the detail scroll and panel are shown (VISIBLE).
        binding.placeholderText.setVisibility(8);
        binding.detailScroll.setVisibility(0);
        binding.detailPanel.setVisibility(0);
        binding.channelName.setText(channel.name);
        // Linear search by id for the channel's position in channels. indexOf ends as -1 when the
        // channel is absent, and num then becomes null so no number is shown. For example, the
        // third entry gives 2, and the number is formatted from 3 with the "#" pattern.
        Iterator it = this.channels.iterator();
        int indexOf = 0;
        while (true) {
            if (!it.hasNext()) {
                indexOf = -1;
                break;
            }
            if (Intrinsics.areEqual(((MediaItem) it.next()).id, channelId)) {
                break;
            }
            indexOf++;
        }
        Number num = indexOf;
        if (indexOf < 0) num = null;
        String numberPrefix = num != null ? app.util.StringFormat.format(num.intValue() + 1, "#") : null;
        String groupTitle = channel.groupTitle;
        // groupTitle is used only when it is non-null and isBlank is false; otherwise noGroup (null)
        // takes its place. The parts are joined with a middle-dot separator.
        String joined = ListUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{groupTitle != null && !StringsKt.isBlank(groupTitle) ? groupTitle : noGroup, numberPrefix}), "  \u00b7  ", null, null, null, 62);
        // Example: groupTitle "News" and index 2 give the two parts "News" and the formatted 3. A
        // blank title together with a channel missing from channels leaves no parts.
        binding.channelMeta.setText(joined);
        ImageView channelLogo = binding.channelLogo;
        kotlinx.coroutines.CoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        String logoUrl = channel.logoUrl;
        // The logo and the backdrop load the same logoUrl, each in the view lifecycle scope with
        // the same true and 8 arguments.
        app.ui.ViewHelpers.loadImage(channelLogo, logoUrl, lifecycleScope, true, 8);
        app.ui.ViewHelpers.loadImage(binding.channelBackdrop, logoUrl, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), true, 8);
        // The preview frame is shown and the status text hidden before startPreview, which repeats
        // both and adds the loading spinner.
        binding.previewFrame.setVisibility(0);
        binding.previewStatus.setVisibility(8);
        updateFavouriteIcon();
        startPreview(channel);
    }

    public final void startPreview(MediaItem channel) {
        ChannelListBinding binding = this.binding;
        // With no view there is nothing to show the preview on, so the call is dropped.
        if (binding == null) return;
        int maskColor = ThemeColors.maskColor;
        // The mask colour is re-applied from ThemeColors.maskColor on every preview.
        binding.previewMask.setMaskColor(maskColor);
        binding.previewStatus.setVisibility(8);
        binding.previewLoading.setVisibility(0);
        binding.previewFrame.setVisibility(0);

        PlaybackController existing = this.previewPlayer;
        PlaybackController controller = existing;
        // The controller is built with the application context and the preview SurfaceView, then
        // reused for later channels until stopPreview clears it.
        if (existing == null) {
            Context applicationContext = requireContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SurfaceView surfaceView = binding.previewSurface;
            PlaybackController newController = new PlaybackController(applicationContext, surfaceView);
            controller = newController;
            this.previewPlayer = newController;
        }
        // The listener is replaced on every call and cleared in stopPreview.
        controller.listener = new TaggedWrapper(21, this);
        // play is called on the existing controller with the new stream, so switching channels
        // does not create a second controller.
        PlaybackController.play(controller, channel.streamUrl, true, 0L);
    }

    /**
     * Does nothing with no channel selected. Otherwise it needs binding to be set. The icon
     * follows the store on every call, so it stays correct after a toggle.
     */
    public final void updateFavouriteIcon() {
        MediaItem channel = this.selectedChannel;
        if (channel == null) return;
        FavouritesStore favouritesStore = (FavouritesStore) this.favouritesLazy.getValue();
        boolean isFavourite = favouritesStore.contains(channel);
        ChannelListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // One of two drawable resources is chosen from the store's answer and set as the start
        // drawable, with no top, end or bottom drawable.
        int iconRes = isFavourite ? 2131230984 : 2131230985;
        binding.favouriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public final void stopPreview() {
        // Order matters here: the listener is cleared first, then the player is released and
        // unset, then previewPlayer is dropped so that startPreview builds a new controller next
        // time.
        PlaybackController controller = this.previewPlayer;
        if (controller != null) {
            controller.listener = null;
        }
        if (controller != null) {
            StreamPlayer streamPlayer = (StreamPlayer) controller.player;
            if (streamPlayer != null) {
                streamPlayer.release();
            }
            controller.player = null;
        }
        this.previewPlayer = null;
        // Both view updates are null-checked because this may run without a view. The frame is
        // left VISIBLE (0) and the spinner GONE (8).
        ChannelListBinding binding = this.binding;
        if (binding != null) {
            binding.previewFrame.setVisibility(0);
        }
        ChannelListBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.previewLoading.setVisibility(8);
        }
    }

    public final void startPlayback(MediaItem channel) {
        if (!channel.isPlayable()) return;
        // The preview is released before the full player opens.
        stopPreview();
        // The channel id is saved through ThemeColors.saveChannel on each playback.
        ThemeColors.saveChannel(requireContext(), channel.id);
        List categories = this.categories;
        HeaderAdapter headerAdapter = this.categoryAdapter;
        if (headerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
        // The active category comes from the header adapter's selected position; it is null when
        // that position has no entry.
        Category activeCategory = (Category) ListUtils.getOrNull(headerAdapter.selectedPosition, categories);
        List playlist;
        // With no channels loaded, the player gets an empty playlist.
        if (this.channels.isEmpty()) {
            playlist = EmptyList.INSTANCE;
        } else {
            String groupName = "";
            String groupId;
            // The group id falls back from the category id to channel.groupId and then to an empty
            // string.
            if (activeCategory == null || (groupId = activeCategory.id) == null) {
                groupId = channel.groupId;
                if (groupId == null) {
                    groupId = "";
                }
            }
            String title;
            // The condition reads as (category name found) or (channel.groupTitle not null); with
            // neither, groupName stays "". For example, no active category and groupTitle "Sports"
            // give "Sports".
            if (activeCategory != null && (title = activeCategory.name) != null || (title = channel.groupTitle) != null) {
                groupName = title;
            }
            List channels = this.channels;
            // The playlist is a single group holding the whole channels list of the current
            // category, not only the chosen channel.
            playlist = CollectionsKt.listOf(new MediaGroup(groupId, groupName, channels));
        }
        Set companion = PlayerFragment.MEDIA_KEY_CODES;
        // The chosen channel, the one-group playlist and null go to CodecHelper.showPlayer.
        CodecHelper.showPlayer(this, channel, playlist, null);
    }
}
