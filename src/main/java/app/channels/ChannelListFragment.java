package app.channels;

import Y2.h0_2;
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
import app.media.AppDatabase;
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

/**
 * Two-column layout for live-TV channels: categories on one side, the channels of the
 * selected category on the other, with a preview of the selected channel.
 */
public final class ChannelListFragment extends W.r_2 {
    public ChannelListBinding binding;
    public final kotlin.Lazy<app.catalog.CatalogueRepository> viewModelLazy;
    public final A2.i_2 favouritesLazy;

    public HeaderAdapter categoryAdapter;
    public ChannelAdapter channelAdapter;

    public List categories = B2.t_2.j_2;
    public Map channelCounts = B2.u_2.j_2;
    public List channels = B2.t_2.j_2;
    public MediaItem selectedChannel;    // kept for favourite icon + onChannelChosen toggle
    public PlaybackController previewPlayer;
    public Job loadJob;

    public final W.D_2 stateObserver;
    public final FocusChangeListener focusChangeListener;

    public ChannelListFragment() {
        super();
        this.viewModelLazy = new A2.i_2(new TaskSupplier(this, 0));
        this.favouritesLazy = new A2.i_2(new TaskSupplier(this, 1));
        this.stateObserver = new W.D_2(1, this);
        this.focusChangeListener = new FocusChangeListener(0, this);
    }

    /**
     * Selects the category at position and starts loading its channels, stopping any earlier load.
     * If no category comes back for the position, nothing changes. categoryAdapter must already
     * exist, so this may only run after z() has created it.
     */
    public static final void selectCategory(ChannelListFragment fragment, int position) {
        Category cat = (Category) B2.k_2.b0(position, fragment.categories);
        if (cat == null) return;
        Job loadJob = fragment.loadJob;
        boolean isActive = loadJob != null && loadJob.isActive();
        boolean loadingJobRunning = isActive;
        List channels = fragment.channels;
        HeaderAdapter headerAdapter = fragment.categoryAdapter;
        if (headerAdapter == null) {
            O2.j.h("categoryAdapter");
            throw null;
        }
        // The category already shown is only reloaded when its list is empty and nothing is loading.
        if (headerAdapter.selectedPosition == position && (!channels.isEmpty() || loadingJobRunning)) return;
        HeaderAdapter headerAdapter2 = fragment.categoryAdapter;
        if (headerAdapter2 == null) {
            O2.j.h("categoryAdapter");
            throw null;
        }
        // Only the rows whose selection state changed are redrawn. Negative positions are skipped
        // so they are never passed to c().
        int oldPosition = headerAdapter2.selectedPosition;
        if (oldPosition != position) {
            headerAdapter2.selectedPosition = position;
            if (oldPosition >= 0) headerAdapter2.c(oldPosition);
            if (position >= 0) headerAdapter2.c(position);
        }
        ChannelListBinding channelListBinding = fragment.binding;
        O2.j.b(channelListBinding);
        channelListBinding.categoryTitle.setText(MathUtils.cleanName(cat.name));
        ChannelListBinding channelListBinding2 = fragment.binding;
        O2.j.b(channelListBinding2);
        // A category with no entry in channelCounts shows 0. For example, a count of 42 gives "42
        // " followed by the resource text.
        Integer count = (Integer) fragment.channelCounts.get(cat.id);
        String countText = (count != null ? count.intValue() : 0) + " " + fragment.l(2131755146);
        channelListBinding2.channelCount.setText(countText);
        // The earlier load is stopped before the lists are emptied, so its results cannot land
        // after the new category's title and count are shown.
        Job loadJob2 = fragment.loadJob;
        if (loadJob2 != null) loadJob2.cancel((java.util.concurrent.CancellationException) null);
        fragment.channels = B2.t_2.j_2;
        ChannelAdapter channelAdapter = fragment.channelAdapter;
        if (channelAdapter == null) {
            O2.j.h("channelAdapter");
            throw null;
        }
        // The adapter holds its own list, so it is emptied and notified separately from
        // fragment.channels.
        channelAdapter.items = B2.t_2.j_2;
        channelAdapter.b();
        ChannelListBinding channelListBinding3 = fragment.binding;
        O2.j.b(channelListBinding3);
        channelListBinding3.loadingIndicator.setVisibility(0);
        // The handle is kept in loadJob so the next selection and v() can stop this load.
        fragment.loadJob = Y2.z_2.m(androidx.lifecycle.Q_2.e(fragment.n()), null, (scope, continuation) -> new LoadChannelListTask(fragment, cat).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout and looks up every view the binding needs. id always holds the ID
        // being looked up, so if a lookup fails, the exception below can name that view.
        View view = inflater.inflate(2131558445, container, false);
        int id = 2131361928;
        RecyclerView categoryList = (RecyclerView) G1.y_2.w(view, 2131361928);
        if (categoryList != null) {
            id = 2131361929;
            // Only checked for presence; this view is not kept in the binding.
            if (((LinearLayout) G1.y_2.w(view, 2131361929)) != null) {
                id = 2131361934;
                TextView headerText = (TextView) G1.y_2.w(view, 2131361934);
                if (headerText != null) {
                    id = 2131361945;
                    RecyclerView channelList = (RecyclerView) G1.y_2.w(view, 2131361945);
                    if (channelList != null) {
                        id = 2131361948;
                        // Only checked for presence; not kept in the binding.
                        if (((LinearLayout) G1.y_2.w(view, 2131361948)) != null) {
                            id = 2131361949;
                            TextView categoryTitle = (TextView) G1.y_2.w(view, 2131361949);
                            if (categoryTitle != null) {
                                id = 2131361950;
                                TextView channelCount = (TextView) G1.y_2.w(view, 2131361950);
                                if (channelCount != null) {
                                    id = 2131361966;
                                    CornerMaskView previewMask = (CornerMaskView) G1.y_2.w(view, 2131361966);
                                    if (previewMask != null) {
                                        id = 2131362065;
                                        TextView favouriteButton = (TextView) G1.y_2.w(view, 2131362065);
                                        if (favouriteButton != null) {
                                            id = 2131362112;
                                            ImageView channelLogo = (ImageView) G1.y_2.w(view, 2131362112);
                                            if (channelLogo != null) {
                                                id = 2131362113;
                                                TextView channelMeta = (TextView) G1.y_2.w(view, 2131362113);
                                                if (channelMeta != null) {
                                                    id = 2131362114;
                                                    TextView channelName = (TextView) G1.y_2.w(view, 2131362114);
                                                    if (channelName != null) {
                                                        id = 2131362143;
                                                        LinearLayout detailPanel = (LinearLayout) G1.y_2.w(view, 2131362143);
                                                        if (detailPanel != null) {
                                                            id = 2131362144;
                                                            // Only checked for presence; not kept in the
                                                            // binding.
                                                            if (((TextView) G1.y_2.w(view, 2131362144)) != null) {
                                                                id = 2131362145;
                                                                ProgressBar loadingIndicator = (ProgressBar) G1.y_2.w(view, 2131362145);
                                                                if (loadingIndicator != null) {
                                                                    id = 2131362206;
                                                                    TextView placeholderText = (TextView) G1.y_2.w(view, 2131362206);
                                                                    if (placeholderText != null) {
                                                                        id = 2131362210;
                                                                        TextView actionButton = (TextView) G1.y_2.w(view, 2131362210);
                                                                        if (actionButton != null) {
                                                                            id = 2131362229;
                                                                            // Only checked for presence; not kept in the
                                                                            // binding.
                                                                            if (((LinearLayout) G1.y_2.w(view, 2131362229)) != null) {
                                                                                id = 2131362230;
                                                                                ProgressBar previewLoading = (ProgressBar) G1.y_2.w(view, 2131362230);
                                                                                if (previewLoading != null) {
                                                                                    id = 2131362231;
                                                                                    TextView previewStatus = (TextView) G1.y_2.w(view, 2131362231);
                                                                                    if (previewStatus != null) {
                                                                                        id = 2131362232;
                                                                                        // These two views are only checked for presence and
                                                                                        // are not kept in the binding.
                                                                                        if (((ConstraintLayout) G1.y_2.w(view, 2131362232)) != null) {
                                                                                            id = 2131362233;
                                                                                            if (((LinearLayout) G1.y_2.w(view, 2131362233)) != null) {
                                                                                                id = 2131362234;
                                                                                                ImageView channelBackdrop = (ImageView) G1.y_2.w(view, 2131362234);
                                                                                                if (channelBackdrop != null) {
                                                                                                    id = 2131362235;
                                                                                                    FrameLayout previewFrame = (FrameLayout) G1.y_2.w(view, 2131362235);
                                                                                                    if (previewFrame != null) {
                                                                                                        id = 2131362236;
                                                                                                        FrameLayout previewHolder = (FrameLayout) G1.y_2.w(view, 2131362236);
                                                                                                        if (previewHolder != null) {
                                                                                                            id = 2131362237;
                                                                                                            ScrollView detailScroll = (ScrollView) G1.y_2.w(view, 2131362237);
                                                                                                            if (detailScroll != null) {
                                                                                                                id = 2131362238;
                                                                                                                SurfaceView previewSurface = (SurfaceView) G1.y_2.w(view, 2131362238);
                                                                                                                if (previewSurface != null) {
                                                                                                                    id = 2131362257;
                                                                                                                    TextView recentEmptyText = (TextView) G1.y_2.w(view, 2131362257);
                                                                                                                    if (recentEmptyText != null) {
                                                                                                                        id = 2131362258;
                                                                                                                        // Only checked for presence; not kept in the
                                                                                                                        // binding.
                                                                                                                        if (((TextView) G1.y_2.w(view, 2131362258)) != null) {
                                                                                                                            id = 2131362259;
                                                                                                                            LinearLayout recentContainer = (LinearLayout) G1.y_2.w(view, 2131362259);
                                                                                                                            if (recentContainer != null) {
                                                                                                                                id = 2131362411;
                                                                                                                                // Only checked for presence. Once this passes, every
                                                                                                                                // required view exists, and the root is the inflated
                                                                                                                                // LinearLayout itself.
                                                                                                                                if (((FrameLayout) G1.y_2.w(view, 2131362411)) != null) {
                                                                                                                                    LinearLayout root;
                                                                                                                                    this.binding = new ChannelListBinding(root = (LinearLayout) view, categoryList, headerText, channelList, categoryTitle, channelCount, previewMask, favouriteButton, channelLogo, channelMeta, channelName, detailPanel, loadingIndicator, placeholderText, actionButton, previewLoading, previewStatus, channelBackdrop, previewFrame, previewHolder, detailScroll, previewSurface, recentEmptyText, recentContainer);
                                                                                                                                    O2.j.d(root, "getRoot(...)");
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
        // Only reached when some lookup returned null. id still holds that view's ID, so the
        // message names the missing view.
        String packageName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(packageName));
    }

    @Override
    public final void v() {
        // View teardown. Every step checks binding for null, so this also works when binding is
        // already gone. binding is cleared last, so stopPreview() can still reset the preview
        // views.
        this.N = true;
        ChannelListBinding channelListBinding = this.binding;
        if (channelListBinding != null) {
            View rootView = channelListBinding.root;
            if (rootView != null) {
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                // Must be the same listener instance that z() registered, or the removal has no
                // effect.
                if (viewTreeObserver != null) viewTreeObserver.removeOnGlobalFocusChangeListener(this.focusChangeListener);
            }
        }
        Job loadJob = this.loadJob;
        if (loadJob != null) loadJob.cancel((java.util.concurrent.CancellationException) null);
        stopPreview();
        ChannelListBinding channelListBinding2 = this.binding;
        // Detaching the adapters lets each RecyclerView drop its reference to them, since the
        // fragment keeps the adapters in fields after the view is gone.
        if (channelListBinding2 != null) channelListBinding2.categoryList.setAdapter(null);
        ChannelListBinding channelListBinding3 = this.binding;
        if (channelListBinding3 != null) channelListBinding3.channelList.setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void z(View view, Bundle savedInstanceState) {
        // Builds both lists, listeners and observers, then starts loading the categories.
        // categoryAdapter is created first because selectCategory throws if it is missing.
        O2.j.e(view, "view");
        h0_2 onCategoryClick = new h0_2(1, this, ChannelListFragment.class, "selectCategory", "selectCategory(I)V", 0, 9);
        this.categoryAdapter = new HeaderAdapter(onCategoryClick);

        ChannelListBinding channelListBinding = this.binding;
        O2.j.b(channelListBinding);
        D();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(D());
        channelListBinding.categoryList.setLayoutManager(linearLayoutManager);

        ChannelListBinding channelListBinding2 = this.binding;
        O2.j.b(channelListBinding2);
        HeaderAdapter headerAdapter = this.categoryAdapter;
        if (headerAdapter == null) {
            O2.j.h("categoryAdapter");
            throw null;
        }
        channelListBinding2.categoryList.setAdapter(headerAdapter);

        ChannelListBinding channelListBinding3 = this.binding;
        O2.j.b(channelListBinding3);
        // Keeps up to 12 scrolled-off rows ready for reuse without rebinding. The channel list
        // gets the same setting below.
        channelListBinding3.categoryList.setItemViewCacheSize(12);

        kotlinx.coroutines.CoroutineScope lifecycleScope = androidx.lifecycle.Q_2.e(n());

        h0_2 onChannelTap = new h0_2(1, this, ChannelListFragment.class, "onChannelChosen", "onChannelChosen(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 10);
        h0_2 onFavouriteToggle = new h0_2(1, this, ChannelListFragment.class, "toggleFavourite", "toggleFavourite(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 11);
        AppDatabase database = (AppDatabase) this.favouritesLazy.getValue();
        // The channel adapter asks the favourites database about each row, so row icons follow the
        // database rather than a stored flag.
        h0_2 isFavourite = new h0_2(1, database, AppDatabase.class, "contains", "contains(Lcom/dorvivel/tv/model/ContentItem;)Z", 0, 12);

        this.channelAdapter = new ChannelAdapter(lifecycleScope, onChannelTap, onFavouriteToggle, isFavourite);
        ChannelListBinding channelListBinding4 = this.binding;
        O2.j.b(channelListBinding4);
        D();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(D());
        channelListBinding4.channelList.setLayoutManager(linearLayoutManager2);
        ChannelListBinding channelListBinding5 = this.binding;
        O2.j.b(channelListBinding5);
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
            O2.j.h("channelAdapter");
            throw null;
        }
        channelListBinding5.channelList.setAdapter(channelAdapter);
        ChannelListBinding channelListBinding6 = this.binding;
        O2.j.b(channelListBinding6);
        channelListBinding6.channelList.setItemViewCacheSize(12);

        ChannelListBinding channelListBinding7 = this.binding;
        O2.j.b(channelListBinding7);
        ClickListener clickListener = new ClickListener(this, 0);
        channelListBinding7.actionButton.setOnClickListener(clickListener);

        ChannelListBinding channelListBinding8 = this.binding;
        O2.j.b(channelListBinding8);
        ClickListener clickListener2 = new ClickListener(this, 1);
        channelListBinding8.favouriteButton.setOnClickListener(clickListener2);

        ChannelListBinding channelListBinding9 = this.binding;
        O2.j.b(channelListBinding9);
        ViewTreeObserver viewTreeObserver = channelListBinding9.root.getViewTreeObserver();
        // The same focusChangeListener instance is removed in v().
        viewTreeObserver.addOnGlobalFocusChangeListener(this.focusChangeListener);

        C().getOnBackPressedDispatcher().addCallback(n(), this.stateObserver);
        MathUtils.observe(this, new TaskSupplier(this, 2));

        ChannelListBinding channelListBinding10 = this.binding;
        O2.j.b(channelListBinding10);
        // The spinner is shown before the category and totals load is launched.
        channelListBinding10.loadingIndicator.setVisibility(0);
        Y2.z_2.m(androidx.lifecycle.Q_2.e(n()), null, (scope, continuation) -> new LoadCategoriesAndTotalsTask(this).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void selectCategory(int position) {
        selectCategory(this, position);
    }

    /** Focus goes to the first category row once the list has laid it out. */
    public final void focusPendingCategory() {
        View first = this.binding != null ? this.binding.categoryList.getChildAt(0) : null;
        if (first != null) first.requestFocus();
    }

    /** A long click on a channel row: the favourite flips, and the icon and the rows follow it. */
    public final void toggleFavourite(MediaItem channel) {
        ((AppDatabase) this.favouritesLazy.getValue()).toggleFavourite(channel);
        updateFavouriteIcon();
        this.channelAdapter.notifyDataSetChanged();
    }

    /** A recent-row tile plays its channel at once. */
    public final void playStream(MediaItem channel) {
        startPlayback(channel);
    }

    public final void playChannel(MediaItem channel) {
        startPlayback(channel);
    }

    // ── Preview / play ────────────────────────────────────────────────────────

    public final void refreshChannels() {
        // Rebuilds the recent-channels row from scratch each time; the 8 passed here bounds how
        // many are taken.
        List recent = B2.k_2.k0(ThemeColors.recentChannels(D()), 8);
        ChannelListBinding binding = this.binding;
        O2.j.b(binding);
        // Old entries are removed before either branch, so no stale row survives.
        binding.recentContainer.removeAllViews();
        // With no recent channels, the empty text is shown, the row is hidden, and no render task
        // is started.
        if (recent.isEmpty()) {
            ChannelListBinding binding2 = this.binding;
            O2.j.b(binding2);
            binding2.recentEmptyText.setVisibility(0);
            ChannelListBinding binding3 = this.binding;
            O2.j.b(binding3);
            binding3.recentContainer.setVisibility(8);
            return;
        }
        Y2.z_2.m(androidx.lifecycle.Q_2.e(n()), null, (scope, continuation) -> new RenderChannelsTask(this, recent).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Non-playable channels are ignored. The first choice of a channel selects it, fills the
     * detail panel and starts the preview; a second choice of the same channel plays it.
     */
    public final void onChannelChosen(MediaItem channel) {
        if (!channel.isPlayable()) return;
        MediaItem selectedChannel = this.selectedChannel;
        String noGroup = null;
        String selectedId = selectedChannel != null ? selectedChannel.id : null;
        String channelId = channel.id;
        // A second choice of the channel already selected starts playback.
        if (O2.j.a(selectedId, channelId)) {
            startPlayback(channel);
            return;
        }
        // Stored before the panel is filled because updateFavouriteIcon() below reads
        // selectedChannel.
        this.selectedChannel = channel;
        ChannelAdapter channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
            O2.j.h("channelAdapter");
            throw null;
        }
        channelAdapter.select(channel);
        ChannelListBinding binding = this.binding;
        O2.j.b(binding);
        binding.placeholderText.setVisibility(8);
        binding.detailScroll.setVisibility(0);
        binding.detailPanel.setVisibility(0);
        binding.channelName.setText(channel.name);
        // Finds the channel's index in the current list, or -1 when it is absent.
        Iterator it = this.channels.iterator();
        int indexOf = 0;
        while (true) {
            if (!it.hasNext()) {
                indexOf = -1;
                break;
            }
            if (O2.j.a(((MediaItem) it.next()).id, channelId)) {
                break;
            }
            indexOf++;
        }
        // An absent channel gets no number. Otherwise the position is 1-based, so index 4 becomes
        // 5.
        Number num = indexOf;
        if (indexOf < 0) num = null;
        String numberPrefix = num != null ? A.c_2.e(num.intValue() + 1, "#") : null;
        String groupTitle = channel.groupTitle;
        // groupTitle is used only when it is non-null and q0 is false; otherwise noGroup (null)
        // takes its place. The parts are joined with a middle-dot separator.
        String joined = B2.k_2.e0(B2.j.R(new String[]{groupTitle != null && !W2.h_2.q0(groupTitle) ? groupTitle : noGroup, numberPrefix}), "  \u00b7  ", null, null, null, 62);
        binding.channelMeta.setText(joined);
        ImageView channelLogo = binding.channelLogo;
        kotlinx.coroutines.CoroutineScope lifecycleScope = androidx.lifecycle.Q_2.e(n());
        String logoUrl = channel.logoUrl;
        // The same logo URL feeds both the small logo and the backdrop.
        android.support.v4.media.session.b_2.C(channelLogo, logoUrl, lifecycleScope, true, 8);
        android.support.v4.media.session.b_2.C(binding.channelBackdrop, logoUrl, androidx.lifecycle.Q_2.e(n()), true, 8);
        binding.previewFrame.setVisibility(0);
        binding.previewStatus.setVisibility(8);
        updateFavouriteIcon();
        startPreview(channel);
    }

    /**
     * Does nothing once the view is gone. One controller is reused across channels and created on
     * first use, bound to the preview surface. It uses the application context, so it holds no
     * reference to the fragment's Activity.
     */
    public final void startPreview(MediaItem channel) {
        ChannelListBinding binding = this.binding;
        if (binding == null) return;
        int maskColor = ThemeColors.maskColor;
        binding.previewMask.setMaskColor(maskColor);
        binding.previewStatus.setVisibility(8);
        binding.previewLoading.setVisibility(0);
        binding.previewFrame.setVisibility(0);

        PlaybackController existing = this.previewPlayer;
        PlaybackController controller = existing;
        if (existing == null) {
            Context applicationContext = D().getApplicationContext();
            O2.j.d(applicationContext, "getApplicationContext(...)");
            SurfaceView surfaceView = binding.previewSurface;
            PlaybackController pc = new PlaybackController(applicationContext, surfaceView);
            controller = pc;
            this.previewPlayer = pc;
        }
        // Replaced on every call so callbacks reach this fragment; stopPreview() clears it again.
        controller.listener = new TaggedWrapper(21, this);
        PlaybackController.play(controller, channel.streamUrl, true, 0L);
    }

    /**
     * Does nothing with no channel selected. Otherwise it needs binding to be set. The icon
     * follows the database on every call, so it stays correct after a toggle.
     */
    public final void updateFavouriteIcon() {
        MediaItem channel = this.selectedChannel;
        if (channel == null) return;
        AppDatabase database = (AppDatabase) this.favouritesLazy.getValue();
        boolean isFavourite = database.contains(channel);
        ChannelListBinding binding = this.binding;
        O2.j.b(binding);
        int iconRes = isFavourite ? 2131230984 : 2131230985;
        binding.favouriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /**
     * Can be called with no preview running. The listener is cleared before the player is
     * released, so no callback reaches the fragment during release. previewPlayer is set to null,
     * so the next startPreview() builds a new controller.
     */
    public final void stopPreview() {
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
        ChannelListBinding binding = this.binding;
        if (binding != null) {
            binding.previewFrame.setVisibility(0);
        }
        ChannelListBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.previewLoading.setVisibility(8);
        }
    }

    /**
     * The preview is stopped first so two players never run at once, and the channel is saved as
     * recently watched before the player opens.
     */
    public final void startPlayback(MediaItem channel) {
        if (!channel.isPlayable()) return;
        stopPreview();
        ThemeColors.saveChannel(D(), channel.id);
        List categories = this.categories;
        HeaderAdapter headerAdapter = this.categoryAdapter;
        if (headerAdapter == null) {
            O2.j.h("categoryAdapter");
            throw null;
        }
        Category activeCategory = (Category) B2.k_2.b0(headerAdapter.selectedPosition, categories);
        List playlist;
        // An empty channel list gives an empty playlist. Otherwise the whole list is passed as one
        // group.
        if (this.channels.isEmpty()) {
            playlist = B2.t_2.j_2;
        } else {
            String groupName = "";
            String groupId;
            // The group id comes from the selected category, then from the channel's groupId, then
            // falls back to "".
            if (activeCategory == null || (groupId = activeCategory.id) == null) {
                groupId = channel.groupId;
                if (groupId == null) {
                    groupId = "";
                }
            }
            String title;
            // The group name comes from the category name, then from the channel's groupTitle, and
            // stays "" when both are null.
            if (activeCategory != null && (title = activeCategory.name) != null || (title = channel.groupTitle) != null) {
                groupName = title;
            }
            List channels = this.channels;
            playlist = a.a_2.E(new MediaGroup(groupId, groupName, channels));
        }
        Set companion = PlayerFragment.MEDIA_KEY_CODES;
        CodecHelper.showPlayer(this, channel, playlist, null);
    }
}
