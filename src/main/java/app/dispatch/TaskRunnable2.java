/*
 * Runs follow-up work for the player and several screens. The constructor stores an action code
 * and a target, and run casts the target to the class that code expects, then acts on it. The
 * actions reopen a stream after network loss, build a browse grid sized to its view's width, move
 * focus, advance a featured slide carousel or re-post its timer, resume a login fragment's state
 * observation, and cap an account panel's width. Every case casts without a check, so a target
 * that does not match its code makes run throw ClassCastException.
 */
package app.dispatch;



import app.binding.CardBinding;
import app.binding.ChannelListBinding;
import app.binding.HeroBinding;
import app.binding.ListRowBinding;

import app.channels.BrowseFragment;
import app.channels.BrowseViewModel;
import app.channels.ChannelListFragment;
import app.channels.MediaItemAdapter;
import app.channels.ViewStyles;

import app.home.FeaturedFragment;


import app.player.PlayerLog;
import app.player.StreamPlayer;

import app.settings.AccountFragment;

import app.views.AccountBinding;



import app.core.BrowseMethodReference;







import login.LoginFragment;

import app.util.MathUtils;




import kotlin.jvm.internal.Intrinsics;


import app.util.StringFormat;



import app.core.ValuePair;





import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable that performs one of several posted actions, selected by {@code type}, on {@code target}.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the action in run. Values 15 to 22, 18 aside, have their own case, and any other
     * value does nothing.
     */
    public final int type;
    /**
     * Object the action acts on; run casts it to the class the action code requires.
     */
    public final Object target;

    public TaskRunnable2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 15: {
                final StreamPlayer player = (StreamPlayer) target;
                // Only reconnects while networkLost is set, and clears it first, so a later run of
                // this action does nothing until the flag is set again.
                if (player.networkLost) {
                    player.networkLost = false;
                    PlayerLog.INSTANCE.log(player.playerType, "network is back; reopening");
                    // The retry count is reset so the reconnect starts from zero retries, and it
                    // is scheduled with a delay argument of 1200.
                    player.retryCount = 0;
                    player.scheduleReconnect(1200L);
                    break;
                }
                break;
            }
            case 16: {
                final BrowseFragment browseFragment = (BrowseFragment) target;
                final ListRowBinding binding = browseFragment.binding;
                // Without a binding there is no grid view to configure, so nothing happens.
                if (binding != null) {
                    final RecyclerView recyclerView = (RecyclerView) binding.container;
                    // Usable width excludes horizontal padding.
                    final int availableWidth = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                    final int minWidth = ViewStyles.dpToPxInt(browseFragment.requireContext(), 84.0f);
                    // Clamps the width to at least 84 dp in pixels, so gridSpec never gets a width
                    // of zero or less, for example before layout. At density 2 the floor is 168
                    // px, so an available width of 100 becomes 168.
                    final int gridWidth = availableWidth < minWidth ? minWidth : availableWidth;
                    final ValuePair gridSpec = new ValuePair(ViewStyles.gridSpec(browseFragment.requireContext(), gridWidth));
                    // The pair's first value is the column count and its second is the pixel width
                    // of each item, both passed on to the layout manager and adapter.
                    final int columnCount = ((Number) gridSpec.first).intValue();
                    final int itemWidth = ((Number) gridSpec.second).intValue();
                    final kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(browseFragment.getViewLifecycleOwner());
                    // Binds the fragment's and view model's methods as adapter callbacks for
                    // opening an item, toggling and querying favourites, and reading playback
                    // progress.
                    final BrowseMethodReference openRef = new BrowseMethodReference(1, browseFragment, BrowseFragment.class, "open", "open(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 2);
                    final BrowseViewModel viewModel = browseFragment.getViewModel();
                    final BrowseMethodReference toggleRef = new BrowseMethodReference(1, viewModel, BrowseViewModel.class, "toggleFavourite", "toggleFavourite(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 3);
                    final BrowseViewModel favouriteViewModel = browseFragment.getViewModel();
                    final BrowseMethodReference favouriteRef = new BrowseMethodReference(1, favouriteViewModel, BrowseViewModel.class, "isFavourite", "isFavourite(Lcom/dorvivel/tv/model/ContentItem;)Z", 0, 4);
                    final BrowseViewModel progressViewModel = browseFragment.getViewModel();
                    final BrowseMethodReference progressRef = new BrowseMethodReference(1, progressViewModel, BrowseViewModel.class, "progressOf", "progressOf(Lcom/dorvivel/tv/model/ContentItem;)F", 0, 5);
                    // The new adapter is also stored on the fragment, replacing any earlier one.
                    final MediaItemAdapter mediaItemAdapter = browseFragment.gridAdapter = new MediaItemAdapter(scope, itemWidth, openRef, toggleRef, favouriteRef, progressRef);
                    browseFragment.requireContext();
                    recyclerView.setLayoutManager(new GridLayoutManager(browseFragment.requireContext(), columnCount));
                    recyclerView.setAdapter(mediaItemAdapter);
                    // Caches three rows of item views. With 5 columns, 15 views are kept.
                    recyclerView.setItemViewCacheSize(columnCount * 3);
                    // Resets the paging counter before loading, so the new adapter is filled from
                    // the first page.
                    browseFragment.loadedCount = 0;
                    browseFragment.loadNextPage();
                    break;
                }
                break;
            }
            case 17: {
                final ChannelListFragment channelListFragment = (ChannelListFragment) target;
                final ChannelListBinding channelListBinding = channelListFragment.binding;
                if (channelListBinding != null) {
                    // Focuses the first category row; if the list has no children yet, focus stays
                    // where it is.
                    final View childAt = channelListBinding.categoryList.getChildAt(0);
                    if (childAt != null) {
                        childAt.requestFocus();
                        break;
                    }
                    break;
                }
                break;
            }
            case 19: {
                final View view = (View) target;
                view.requestFocus();
                break;
            }
            case 20: {
                final FeaturedFragment featuredFragment = (FeaturedFragment) target;
                // Rotation needs a binding and at least two slides; otherwise the timer stops,
                // because nothing re-posts it.
                if (featuredFragment.binding != null && featuredFragment.slides.size() >= 2) {
                    final CardBinding cardBinding = featuredFragment.binding;
                    Intrinsics.checkNotNull(cardBinding);
                    // While the hero area has focus, the slide stays put and autoScroll is posted
                    // again to check after 6000 ms, so the carousel pauses rather than ending.
                    if (((RelativeLayout) ((HeroBinding) cardBinding.thumbnail).root).hasFocus()) {
                        final CardBinding frameBinding = featuredFragment.binding;
                        Intrinsics.checkNotNull(frameBinding);
                        frameBinding.frame.postDelayed(featuredFragment.autoScroll, 6000L);
                        break;
                    }
                    // Wraps the index. With 3 slides, index 2 goes back to 0.
                    featuredFragment.selectedIndex = (featuredFragment.selectedIndex + 1) % featuredFragment.slides.size();
                    featuredFragment.bindSlide();
                    break;
                }
                break;
            }
            case 21: {
                final LoginFragment loginFragment = (LoginFragment) target;
                // Observation starts only if the fragment is still attached and its view binding
                // exists.
                if (loginFragment.isAdded() && loginFragment.binding != null) {
                    loginFragment.observeState();
                    break;
                }
                break;
            }
            case 22: {
                final AccountFragment accountFragment = (AccountFragment) target;
                final AccountBinding accountBinding = accountFragment.binding;
                // checkNotNull throws if the binding was cleared before this ran.
                Intrinsics.checkNotNull(accountBinding);
                final int width = ((LinearLayout) accountBinding.content).getWidth();
                // A width of zero means the panel has not been laid out yet, so its width is left
                // unchanged.
                if (width > 0) {
                    final AccountBinding contentBinding = accountFragment.binding;
                    Intrinsics.checkNotNull(contentBinding);
                    final AccountBinding paramsBinding = accountFragment.binding;
                    Intrinsics.checkNotNull(paramsBinding);
                    final ViewGroup.LayoutParams layoutParams = ((LinearLayout) paramsBinding.content).getLayoutParams();
                    // Caps the width at 820 dp in pixels. At density 2 the cap is 1640, so a
                    // measured 1200 stays 1200 and a measured 2000 becomes 1640.
                    layoutParams.width = Math.min(width, MathUtils.roundToInt(820.0f * accountFragment.requireContext().getResources().getDisplayMetrics().density));
                    ((LinearLayout) contentBinding.content).setLayoutParams(layoutParams);
                    break;
                }
                break;
            }
        }
    }
}
