/*
 * Runs the fullscreen playback screen. viewCreated reads the pending request from ThemeColors and
 * looks for the current item in the request's groups. It then restores the item's saved position,
 * builds a PlaybackController on the video surface, starts playback and wires the buttons, seek
 * bar, keys and back handling. Every item change goes through playRelated, which saves history,
 * captures a frame, swaps currentItem, rebinds the views with bindItem and restarts the stream.
 * The overlay mode lives in controlsLocked, controlsPinned and autoHideSuppressed, and in
 * runnables posted on one main-thread Handler. viewDestroyed removes the listeners and callbacks,
 * releases the player and drops the binding.
 */
package app.items;

import app.binding.PlayerBinding;
import app.binding.TaggedWrapper;
import app.channels.FocusChangeListener;
import collections.ListBuilders;
import app.dispatch.PlaybackController;
import app.util.StringFormat;
import app.media.FavouritesStore;
import app.media.PlaybackProgress;
import app.media.ProgressStore;
import nav.NavHelper;
import app.player.StreamPlayer;
import app.player.TrackOption;
import app.player.TrackType;
import common.KeyEventHandler;
import app.util.MathUtils;
import app.theme.ThemeColors;
import app.ui.PostedRunnable;

import kotlin.collections.EmptyList;
import collections.EmptyMaps;

import fragment.BackKeyCallback;

import app.core.ScreenMethodReference;
import coroutines.CoroutineLauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.model.MediaItem;
import app.model.MediaType;
import com.dorvivel.tv.ui.player.SeekBarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import kotlin.text.StringsKt;
import app.core.LazyValue;
import kotlin.ranges.RangesKt;

/**
 * Fullscreen player for a movie, series episode or live channel.
 *
 * <p>Controls auto-hide after a few seconds.
 */
public final class PlayerFragment extends fragment.AppFragment implements KeyEventHandler {

    /** Remote key codes handled by the player. */
    public static final Set MEDIA_KEY_CODES = ThemeColors.setOf(new Integer[]{
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_REWIND,
    });

    /**
     * Set by createView and set to null in viewDestroyed. Most methods below use it without a null
     * check, so they may run only while the view exists. hideOverlay, scrollToCurrentItem and
     * captureFrame do check it.
     */
    public PlayerBinding binding;

    /**
     * Main-looper handler that carries the delayed UI callbacks of this screen. viewDestroyed
     * clears it with removeCallbacksAndMessages(null), so nothing posted here runs after the view
     * is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built on first use through PlayerStoreSupplier with selector 0. getWatchStore casts its
     * value to ProgressStore.
     */
    public final LazyValue watchStoreLazy = new LazyValue(new PlayerStoreSupplier(this, 0));
    /**
     * Selector 1 of the same supplier. updateFavoriteIcon reads its value as a FavouritesStore.
     */
    public final LazyValue favouritesLazy = new LazyValue(new PlayerStoreSupplier(this, 1));
    /**
     * Posted 4.5 s after setControlsVisible(true) unless the controls are pinned or auto-hide is
     * suppressed. Each show removes the earlier post first, so at most one is pending.
     */
    public final DelayedAction hideControlsRunnable = new DelayedAction(this, 1);
    /**
     * Posted 20 s after showControls and removed again by lockControls, so switching to the full
     * controls cancels it.
     */
    public final DelayedAction autoHideRunnable = new DelayedAction(this, 2);
    /**
     * PostedRunnable with selector 12 around this fragment. It is posted once, at the end of
     * viewCreated.
     */
    public final PostedRunnable startRunnable = new PostedRunnable(12, this);
    /**
     * Added to the root's view tree observer in viewCreated and removed in viewDestroyed. Removal
     * needs this same instance, which a final field guarantees.
     */
    public final FocusChangeListener focusListener = new FocusChangeListener(1, this);
    /**
     * Posted at the end of viewCreated. Clearing the handler in viewDestroyed drops any pending
     * run.
     */
    public final DelayedAction progressUpdater = new DelayedAction(this, 3);

    /**
     * Item now playing. It is set from the request in viewCreated and replaced only by
     * playRelated. Most lookups in this class match items by id and type together.
     */
    public MediaItem currentItem;
    public MediaItem parent; // Parent item, e.g. the series of an episode.
    /**
     * Groups from the request. A MediaGroup with null items has not been loaded yet. viewCreated
     * empties this list when the current item is in no group and at least one group has loaded
     * items.
     */
    public List groups = EmptyList.INSTANCE;
    /**
     * Index into groups. Most reads go through ListUtils.getOrNull, so an out-of-range value
     * yields null rather than an exception.
     */
    public int selectedGroupIndex;
    /**
     * Built in viewCreated. updateGroups pushes groups and selectedGroupIndex into it.
     */
    public GroupAdapter groupAdapter;

    // Items of the current group; playAdjacent cycles through them.
    public List currentItems = EmptyList.INSTANCE;

    /**
     * Items shown in the related list. showGroup sets it, and scrollToCurrentItem searches it for
     * currentItem.
     */
    public List relatedItems = EmptyList.INSTANCE;

    public Map channelMap = EmptyMaps.EMPTY_MAP;

    /**
     * A row click calls playRelated through a method reference. playRelated in turn keeps the
     * adapter's selected item in step with currentItem.
     */
    public ItemAdapter relatedAdapter;

    /**
     * Loads the current group's items when the request has none. A new launch cancels the previous
     * job first.
     */
    public Job currentGroupJob;
    /**
     * Loads the related items of one group. showGroup and dismissRelated cancel it before they
     * replace or hide the panel.
     */
    public Job relatedJob;

    /**
     * Null before viewCreated and after viewDestroyed. recordHistory, resetPlayback and
     * playRelated return early while it is null.
     */
    public PlaybackController playerController;

    /**
     * -1 means no seek is pending. resetPlayback and playRelated set it back to -1 before they
     * start a stream.
     */
    public long pendingSeekPosition = -1L;

    /**
     * Start position in ms for the current stream. It is 0 for live items and otherwise the
     * position saved for that item in the watch store.
     */
    public long resumePosition;
    /**
     * Wall-clock ms of the last switch made by playRelated.
     */
    public long lastSwitchTime;

    /**
     * When true, the play and pause keys restart the stream through resetPlayback instead of
     * toggling, and setControlsVisible posts no hide. hideOverlay clears it.
     */
    public boolean controlsPinned;

    /**
     * Set by lockControls and cleared by showControls. dismissRelated reads it to choose which of
     * the two modes to return to.
     */
    public boolean controlsLocked;

    /**
     * Blocks the 4.5 s hide post in setControlsVisible. playRelated clears it for each new item.
     */
    public boolean autoHideSuppressed;

    public boolean seekInProgress;
    /**
     * Cleared whenever the controls hide and whenever showControls runs.
     */
    public boolean groupSelectionPending;
    public int relatedGroupIndex;

    /**
     * Reusable target for captureFrame. It is replaced when it has been recycled or no longer
     * matches half the surface size, and dropped in viewDestroyed.
     */
    public Bitmap frameBitmap;
    /**
     * Added to the activity's back dispatcher for the view lifecycle. dismissRelated disables it
     * when the related panel closes.
     */
    public final BackKeyCallback backCallback = new BackKeyCallback(2, this);

    // The last key pressed, and whether a key other than up/down was pressed while the controls
    // show.
    public int lastKeyDownCode;
    /**
     * setControlsVisible(false) resets this flag.
     */
    public boolean overlayInteracted;

    public final PlaybackController getPlayer() {
        return playerController;
    }

    public final boolean getSeekMode() {
        return seekInProgress;
    }

    /** True once the full controls are up (lockControls), so the controls take the keys. */
    public final boolean getOverlayControls() {
        return controlsLocked;
    }

    /**
     * Steps live channels: +1 for the next item and -1 for the previous one, wrapping around
     * currentItems through playAdjacent.
     */
    public final void switchChannel(int direction) {
        playAdjacent(direction);
    }

    /**
     * Entry point for keys routed from the overlay. handleKey also makes the controls visible,
     * even for keys it doesn't handle.
     */
    public final boolean handleOverlayKey(int keyCode, PlaybackController controller) {
        return handleKey(keyCode, controller);
    }

    /** A click in the groups list: that group becomes the selected one and its items show. */
    public final void selectGroup(int index) {
        // Out-of-range clicks are ignored, so selectedGroupIndex stays a valid index into groups.
        if (index < 0 || index >= groups.size()) return;
        selectedGroupIndex = index;
        // Pushes the new selection into the adapter and reloads the related list for that group.
        updateGroups();
    }

    @Override
    public final void viewCreated(View view, Bundle savedInstanceState) {
        // The request is a static handoff that is read once here. Without it there is nothing to
        // play, so the screen fails at once.
        PlayerRequest request = ThemeColors.pendingRequest;
        if (request == null) throw new IllegalArgumentException("PlayerFragment opened with no request");

        currentItem = request.item;
        groups = request.groups;
        parent = request.parent;

        // Finds the first group that holds an item with the same id and type as the request's
        // item. The labelled break leaves both loops at the first match. Groups with null or empty
        // items are skipped but still counted, so groupIndex stays aligned with groups. Example:
        // groups [A with null items, B with items x and the current item] give groupIndex 1.
        int groupIndex = 0;
        boolean found = false;
        search:
        for (Object group : groups) {
            List options = ((MediaGroup) group).items;
            if (options != null && !options.isEmpty()) {
                for (Object option : options) {
                    MediaItem candidate = (MediaItem) option;
                    if (Objects.equals(candidate.id, currentItem.id)
                            && candidate.type == currentItem.type) {
                        found = true;
                        break search;
                    }
                }
            }
            groupIndex++;
        }
        // A finished loop without a match means the item is in no group, and -1 marks that case.
        if (!found) {
            groupIndex = -1;
        }

        if (groupIndex >= 0) {
            selectedGroupIndex = groupIndex;
        } else {
            // A list whose groups all have null items is kept as it is, and selectedGroupIndex
            // stays 0. The groups are dropped only when at least one of them has items.
            List groupList = groups;
            if (groupList != null && !groupList.isEmpty()) {
                // The item is not part of the loaded groups, so they are dropped.
                boolean anyLoaded = false;
                for (Object group : groupList) {
                    if (((MediaGroup) group).items != null) {
                        anyLoaded = true;
                        break;
                    }
                }
                if (anyLoaded) {
                    groups = EmptyList.INSTANCE;
                }
            }
        }

        // Live streams always start at 0. Other items resume from the position saved for them.
        resumePosition = isLive() ? 0L : getWatchStore().getPositionMs(currentItem);

        // Runs before the player exists. It needs groups and selectedGroupIndex in place, because
        // the next-chip check in bindItem calls findNextItem.
        bindItem();

        Context applicationContext = requireContext().getApplicationContext();
        SurfaceView surfaceView = this.binding.videoSurface;
        // The controller gets the application context and the layout's SurfaceView to render into.
        PlaybackController playbackController =
                new PlaybackController(applicationContext, surfaceView);
        playerController = playbackController;

        // Keeps the display on while this view is attached.
        binding.root.setKeepScreenOn(true);

        // Controller events are delivered to a TaggedWrapper built with selector 26 around this
        // fragment.
        playbackController.listener = new TaggedWrapper(26, this);

        // The buttons share two listener classes that tell their actions apart by a selector
        // number. PlayerButtonListener is for actions on the fragment, and ControlClickListener is
        // for actions that also need the controller.
        binding.backButton.setOnClickListener(new PlayerButtonListener(this, 3));
        binding.playPauseButton.setOnClickListener(
                new ControlClickListener(this, playbackController, 0));
        binding.skipBackButton.setOnClickListener(
                new ControlClickListener(this, playbackController, 1));
        binding.skipForwardButton.setOnClickListener(
                new ControlClickListener(this, playbackController, 2));
        binding.channelsChip.setOnClickListener(new PlayerButtonListener(this, 0));
        binding.nextChip.setOnClickListener(new PlayerButtonListener(this, 1));
        binding.audioButton.setOnClickListener(
                new ControlClickListener(this, playbackController, 3));
        binding.subtitlesButton.setOnClickListener(
                new ControlClickListener(this, playbackController, 4));
        binding.favoriteButton.setOnClickListener(new PlayerButtonListener(this, 2));
        SeekBarView seekBar = binding.seekBar;
        // Scrubbing updates go through PlayerCallback 0, while the final seek goes straight to the
        // StreamPlayer.
        seekBar.setOnScrubbing(
                new PlayerCallback(this, 0));
        seekBar.setOnSeek(
                (Function1<Long, Unit>) position -> {
                    // The controller's player may already be null, and then the seek is skipped.
                    StreamPlayer player = (StreamPlayer) playbackController.player;
                    if (player != null) {
                        player.seekTo(position);
                    }
                    return Unit.INSTANCE;
                });

        // Lets the root take focus. setControlsVisible(false) relies on this when it hands focus
        // to the root.
        view.setFocusableInTouchMode(true);

        binding.root.getViewTreeObserver()
                .addOnGlobalFocusChangeListener(focusListener);

        // Keys on the root go to KeyListener together with the controller.
        view.setOnKeyListener(new KeyListener(this, playbackController));

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

        // Related rows call playRelated by method reference and report their other events through
        // PlayerCallback 1.
        relatedAdapter = new ItemAdapter(scope,
                new ScreenMethodReference(1, this, PlayerFragment.class, "playRelated", "playRelated(Lapp/model/MediaItem;)V", 0, 21),
                new PlayerCallback(this, 1)
        );

        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.relatedList.setLayoutManager(layoutManager);
        binding.relatedList.setAdapter(relatedAdapter);

        // Group rows call selectGroup by method reference, which guards the index and then runs
        // updateGroups.
        groupAdapter = new GroupAdapter(
                new ScreenMethodReference(1, this, PlayerFragment.class, "selectGroup", "selectGroup(I)V", 0, 22)
        );
        requireContext();
        binding.groupsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.groupsList.setAdapter(groupAdapter);

        binding.groupTitle.setTextColor(ThemeColors.primaryTextColor);
        binding.groupsHeader.setTextColor(ThemeColors.secondaryTextColor);

        // Tied to the view lifecycle owner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), backCallback);

        // If the selected group already has its items, they become currentItems and the subtitle
        // is rebuilt. bindItem ran while currentItems was still empty, so its subtitle had no
        // position label. Otherwise a loader fetches the items.
        MediaGroup group = (MediaGroup) ListUtils.getOrNull(selectedGroupIndex, groups);
        List groupItems;

        if (group != null && (groupItems = group.items) != null) {
            currentItems = groupItems;
            binding.subtitleText.setText(buildSubtitle(currentItem));
        } else {
            Context appliedContext = requireContext().getApplicationContext();
            MediaType mediaType = currentItem.type;
            // Any earlier loader is cancelled first, so only one load of the group's items runs at
            // a time.
            Job oldJob = currentGroupJob;

            if (oldJob != null) {
                oldJob.cancel(null);
            }

            // ItemLabelLoader gets the application context, the item's type and its category id.
            // It runs in the view lifecycle scope.
            currentGroupJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new ItemLabelLoader(this, appliedContext, mediaType, currentItem.categoryId), 3);
        }

        // Live plays are reported to ThemeColors.onLiveChannelPlayed with the channel id.
        // playRelated does the same on each switch.
        if (currentItem.type == MediaType.LIVE) {
            ThemeColors.onLiveChannelPlayed(requireContext(), currentItem.id);
        }

        // Starts at resumePosition and passes the live flag to the controller.
        PlaybackController.play(playbackController,
                currentItem.streamUrl, isLive(), resumePosition);

        // Opens in the info view, which posts the 20 s auto-hide runnable.
        showControls();

        // Both runnables are posted rather than run, so they run on a later main-loop pass after
        // viewCreated has returned and the player has been started.
        handler.post(startRunnable);
        handler.post(progressUpdater);
    }

    @Override
    public final void paused() {
        called = true;
        // The position is saved on every pause, not only on teardown, so any way of leaving the
        // screen keeps the watch history current.
        if (playerController != null) {
            playerController.pause();
        }
        recordHistory();
    }

    @Override
    public final void viewDestroyed() {
        called = true;

        PlayerBinding playerBinding = this.binding;

        if (playerBinding != null) {
            View root = playerBinding.root;
            if (root != null) {
                // The focus listener was added to this root's observer, so it is removed from that
                // same observer before the binding is dropped.
                ViewTreeObserver observer = root.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalFocusChangeListener(focusListener);
                }
            }
        }

        // Must come before the release below. recordHistory reads the position from the live
        // player and returns early once playerController is null.
        recordHistory();
        // Drops every pending runnable: both hide timers, the start runnable and the progress
        // updater.
        handler.removeCallbacksAndMessages(null);

        PlaybackController controller = this.playerController;
        if (controller != null) {
            StreamPlayer player = (StreamPlayer) controller.player;
            if (player != null) {
                // After the release, controller.player and playerController are both set to null,
                // so later calls see null and skip their work.
                player.release();
            }
            controller.player = null;
        }
        this.playerController = null;
        // From here on, methods that use binding without a check must not be called.
        this.binding = null;
        this.frameBitmap = null;
    }

    /**
     * Inflates the layout and looks up every required child view. viewId is set before each lookup, so
     * when one is missing the exception names the view that failed first.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(2131558447, viewGroup, false);
        int viewId = 2131361886;
        TextView textView = (TextView) NavHelper.findChildViewById(view, 2131361886);
        if (textView != null) {
            viewId = 2131361892;
            ImageView imageView = (ImageView) NavHelper.findChildViewById(view, 2131361892);
            if (imageView != null) {
                viewId = 2131361893;
                ImageView imageView2 = (ImageView) NavHelper.findChildViewById(view, 2131361893);
                if (imageView2 != null) {
                    viewId = 2131361913;
                    LinearLayout linearLayout = (LinearLayout) NavHelper.findChildViewById(view, 2131361913);
                    if (linearLayout != null) {
                        viewId = 2131361918;
                        LinearLayout linearLayout2 = (LinearLayout) NavHelper.findChildViewById(view, 2131361918);
                        if (linearLayout2 != null) {
                            viewId = 2131361919;
                            TextView textView2 = (TextView) NavHelper.findChildViewById(view, 2131361919);
                            if (textView2 != null) {
                                viewId = 2131361920;
                                ProgressBar progressBar = (ProgressBar) NavHelper.findChildViewById(view, 2131361920);
                                if (progressBar != null) {
                                    viewId = 2131361946;
                                    TextView textView3 = (TextView) NavHelper.findChildViewById(view, 2131361946);
                                    if (textView3 != null) {
                                        viewId = 2131361954;
                                        LinearLayout linearLayout3 = (LinearLayout) NavHelper.findChildViewById(view, 2131361954);
                                        if (linearLayout3 != null) {
                                            viewId = 2131362012;
                                            TextView textView4 = (TextView) NavHelper.findChildViewById(view, 2131362012);
                                            if (textView4 != null) {
                                                viewId = 2131362066;
                                                TextView textView5 = (TextView) NavHelper.findChildViewById(view, 2131362066);
                                                if (textView5 != null) {
                                                    viewId = 2131362079;
                                                    ImageView imageView3 = (ImageView) NavHelper.findChildViewById(view, 2131362079);
                                                    if (imageView3 != null) {
                                                        viewId = 2131362089;
                                                        LinearLayout linearLayout4 = (LinearLayout) NavHelper.findChildViewById(view, 2131362089);
                                                        if (linearLayout4 != null) {
                                                            viewId = 2131362090;
                                                            RecyclerView recyclerView = (RecyclerView) NavHelper.findChildViewById(view, 2131362090);
                                                            if (recyclerView != null) {
                                                                viewId = 2131362092;
                                                                TextView textView6 = (TextView) NavHelper.findChildViewById(view, 2131362092);
                                                                if (textView6 != null) {
                                                                    viewId = 2131362143;
                                                                    LinearLayout linearLayout5 = (LinearLayout) NavHelper.findChildViewById(view, 2131362143);
                                                                    if (linearLayout5 != null) {
                                                                        viewId = 2131362148;
                                                                        ImageView imageView4 = (ImageView) NavHelper.findChildViewById(view, 2131362148);
                                                                        if (imageView4 != null) {
                                                                            viewId = 2131362149;
                                                                            FrameLayout frameLayout = (FrameLayout) NavHelper.findChildViewById(view, 2131362149);
                                                                            if (frameLayout != null) {
                                                                                viewId = 2131362174;
                                                                                ImageView imageView5 = (ImageView) NavHelper.findChildViewById(view, 2131362174);
                                                                                if (imageView5 != null) {
                                                                                    viewId = 2131362175;
                                                                                    TextView textView7 = (TextView) NavHelper.findChildViewById(view, 2131362175);
                                                                                    if (textView7 != null) {
                                                                                        viewId = 2131362210;
                                                                                        ImageView imageView6 = (ImageView) NavHelper.findChildViewById(view, 2131362210);
                                                                                        if (imageView6 != null) {
                                                                                            viewId = 2131362220;
                                                                                            TextView textView8 = (TextView) NavHelper.findChildViewById(view, 2131362220);
                                                                                            if (textView8 != null) {
                                                                                                viewId = 2131362222;
                                                                                                ImageView imageView7 = (ImageView) NavHelper.findChildViewById(view, 2131362222);
                                                                                                if (imageView7 != null) {
                                                                                                    viewId = 2131362226;
                                                                                                    FrameLayout frameLayout2 = (FrameLayout) NavHelper.findChildViewById(view, 2131362226);
                                                                                                    if (frameLayout2 != null) {
                                                                                                        viewId = 2131362228;
                                                                                                        ImageView imageView8 = (ImageView) NavHelper.findChildViewById(view, 2131362228);
                                                                                                        if (imageView8 != null) {
                                                                                                            viewId = 2131362262;
                                                                                                            LinearLayout linearLayout6 = (LinearLayout) NavHelper.findChildViewById(view, 2131362262);
                                                                                                            if (linearLayout6 != null) {
                                                                                                                viewId = 2131362263;
                                                                                                                RecyclerView recyclerView2 = (RecyclerView) NavHelper.findChildViewById(view, 2131362263);
                                                                                                                if (recyclerView2 != null) {
                                                                                                                    viewId = 2131362264;
                                                                                                                    View viewFindChildViewById = NavHelper.findChildViewById(view, 2131362264);
                                                                                                                    if (viewFindChildViewById != null) {
                                                                                                                        viewId = 2131362265;
                                                                                                                        LinearLayout linearLayout7 = (LinearLayout) NavHelper.findChildViewById(view, 2131362265);
                                                                                                                        if (linearLayout7 != null) {
                                                                                                                            viewId = 2131362266;
                                                                                                                            TextView textView9 = (TextView) NavHelper.findChildViewById(view, 2131362266);
                                                                                                                            if (textView9 != null) {
                                                                                                                                viewId = 2131362308;
                                                                                                                                SeekBarView seekBarView = (SeekBarView) NavHelper.findChildViewById(view, 2131362308);
                                                                                                                                if (seekBarView != null) {
                                                                                                                                    viewId = 2131362361;
                                                                                                                                    TextView textView10 = (TextView) NavHelper.findChildViewById(view, 2131362361);
                                                                                                                                    if (textView10 != null) {
                                                                                                                                        viewId = 2131362362;
                                                                                                                                        TextView textView11 = (TextView) NavHelper.findChildViewById(view, 2131362362);
                                                                                                                                        if (textView11 != null) {
                                                                                                                                            viewId = 2131362365;
                                                                                                                                            SurfaceView surfaceView = (SurfaceView) NavHelper.findChildViewById(view, 2131362365);
                                                                                                                                            if (surfaceView != null) {
                                                                                                                                                viewId = 2131362389;
                                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) NavHelper.findChildViewById(view, 2131362389);
                                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                                    viewId = 2131362390;
                                                                                                                                                    TextView textView12 = (TextView) NavHelper.findChildViewById(view, 2131362390);
                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                        viewId = 2131362395;
                                                                                                                                                        LinearLayout linearLayout9 = (LinearLayout) NavHelper.findChildViewById(view, 2131362395);
                                                                                                                                                        if (linearLayout9 != null) {
                                                                                                                                                            viewId = 2131362397;
                                                                                                                                                            TextView textView13 = (TextView) NavHelper.findChildViewById(view, 2131362397);
                                                                                                                                                            if (textView13 != null) {
                                                                                                                                                                viewId = 2131362400;
                                                                                                                                                                LinearLayout linearLayout10 = (LinearLayout) NavHelper.findChildViewById(view, 2131362400);
                                                                                                                                                                if (linearLayout10 != null) {
                                                                                                                                                                    // The inflated root itself is the FrameLayout kept
                                                                                                                                                                    // as binding.root.
                                                                                                                                                                    FrameLayout root = (FrameLayout) view;
                                                                                                                                                                    this.binding = new PlayerBinding(root, textView, imageView, imageView2, linearLayout, linearLayout2, textView2, textView3, textView4, textView5, imageView3, linearLayout4, recyclerView, textView6, linearLayout5, imageView4, frameLayout, imageView5, textView7, imageView6, textView8, imageView7, frameLayout2, imageView8, linearLayout6, recyclerView2, viewFindChildViewById, textView9, seekBarView, textView10, textView11, surfaceView, linearLayout8, textView12, linearLayout9, textView13, linearLayout10);
                                                                                                                                                                    // The progress bar and one LinearLayout are not
                                                                                                                                                                    // constructor arguments, so they are set as fields
                                                                                                                                                                    // after construction.
                                                                                                                                                                    this.binding.loadingIndicator = progressBar;
                                                                                                                                                                    this.binding.nextPanel = linearLayout3;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Restarts the current item from resumePosition. That is the position saved when this item was
     * started, not where playback is now.
     */
    public final void resetPlayback() {
        PlaybackController controller = this.playerController;
        if (controller == null) return;

        // Also clears the pinned state, so the play and pause keys go back to toggling.
        hideOverlay();

        pendingSeekPosition = -1L;
        PlaybackController.play(controller,
                currentItem.streamUrl,
                isLive(),
                resumePosition
        );
        // Returns to the info view and its 20 s timer.
        showControls();
    }

    public final MediaItem findNextItem() {
        // Live items never have a next item.
        if (isLive()) return null;

        MediaItem nextItem = null;
        List list = groups;
        // Uses the selected group's loaded items, not currentItems. A missing group, items not yet
        // loaded, a current item that isn't in the group, or a current item in last place all give
        // null. Example: with items e1, e2, e3 and e2 playing, the result is e3 if it is playable.
        MediaGroup group = (MediaGroup) ListUtils.getOrNull(selectedGroupIndex, list);
        if (group == null) return nextItem;

        List groupItems = group.items;
        if (groupItems == null) return nextItem;

        int index = 0;
        boolean found = false;
        for (Object object : groupItems) {
            MediaItem candidate = (MediaItem) object;
            if (Objects.equals(candidate.id, currentItem.id)
                    && candidate.type == currentItem.type) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) index = -1;

        if (index < 0) return null;

        int nextIndex = index + 1;
        MediaItem item = (MediaItem) ListUtils.getOrNull(nextIndex, groupItems);

        // A next item that can't be played is not skipped over, and the result is null.
        if (item != null && item.isPlayable()) {
            nextItem = item;
        }
        return nextItem;
    }

    public final void lockControls() {
        // A second call returns at once, so the artwork and timers are only touched on the first
        // switch.
        if (controlsLocked) return;

        controlsLocked = true;
        // The 20 s timer from showControls is cancelled so it can't fire over the full controls.
        handler.removeCallbacks(autoHideRunnable);

        // Poster, backdrop, channel logo and hint are set to View.GONE (8), so the full controls
        // have the screen to themselves.
        binding.posterImage.setVisibility(8);
        binding.backdropFrame.setVisibility(8);
        binding.channelLogoFrame.setVisibility(8);
        binding.hintText.setVisibility(8);
        // setControlsVisible then posts its own 4.5 s hide unless the controls are pinned or
        // auto-hide is suppressed.
        setControlsVisible(true);
    }

    /** Shows the related items of the given group, loading them when they are missing. */
    public final void showGroup(int index, boolean scroll) {
        MediaGroup group = (MediaGroup) ListUtils.getOrNull(index, groups);
        if (group == null) return;

        // The title changes at once, even when the items still have to load.
        binding.groupTitle.setText(group.name);
        Job job = relatedJob;
        // A running related load is cancelled first, so an older load can't replace the list of
        // the newer group.
        if (job != null) {
            job.cancel(null);
        }

        List groupItems = group.items;

        // Loaded items show at once. Once the adapter has taken the list, ScrollToCurrentAction
        // runs with the scroll flag.
        if (groupItems != null) {
            relatedItems = groupItems;
            ItemAdapter related = this.relatedAdapter;
            related.submitList(groupItems, new ScrollToCurrentAction(scroll, this, 0));
        } else {
            Context applicationContext = requireContext().getApplicationContext();
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
            MediaType type = currentItem.type;
            // Otherwise RelatedItemsLoader fetches the group's items, using the same scroll flag
            // and the current item's type.
            relatedJob = CoroutineLauncher.launch(scope, null,
                    new RelatedItemsLoader(this, applicationContext, type, group, scroll)
            , 3);
        }
    }

    public final ProgressStore getWatchStore() {
        // The first call builds the store through watchStoreLazy.
        return (ProgressStore) watchStoreLazy.getValue();
    }

    public final boolean handleKey(int keyCode, PlaybackController controller) {
        // Every key, handled or not, shows the controls first, and this also pushes the 4.5 s hide
        // back. Handled keys return true, and any other key returns false so the caller can keep
        // dispatching it.
        setControlsVisible(true);
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // When the controls are pinned, play and pause restart the stream instead of
                // toggling it.
                if (controlsPinned) {
                    resetPlayback();
                } else {
                    controller.togglePlayback();
                }
                return true;
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // On live items, next and channel up move to the next channel. On other items they
                // skip 30 s forward.
                if (isLive()) {
                    playAdjacent(1);
                } else {
                    controller.seekBy(30000L);
                }
                return true;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                // On live items, previous and channel down move back one channel. On other items
                // they skip back 10 s, a shorter step than the 30 s forward skip.
                if (isLive()) {
                    playAdjacent(-1);
                } else {
                    controller.seekBy(-10000L);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // On live items, rewind and fast forward are consumed but do nothing.
                if (!isLive()) {
                    controller.seekBy(-10000L);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!isLive()) {
                    controller.seekBy(30000L);
                }
                return true;
        }
        return false;
    }

    /**
     * Records the current item's playback position in the watch history.
     *
     * <p>Items watched to near their end are removed from the history instead.
     */
    public final void recordHistory() {
        final long position;
        long duration;

        PlaybackController controller = playerController;
        // Nothing is saved without a controller or for live items.
        if (controller == null) return;

        if (isLive()) return;

        ProgressStore store = getWatchStore();
        MediaItem contentItem = currentItem;
        StreamPlayer player = (StreamPlayer) controller.player;

        if (player != null) {
            // The position is read from ExoPlayer and floored at 0. Without a player it is 0,
            // which is under the 15 s threshold below, so nothing is saved.
            position = RangesKt.coerceAtLeast(player.exoPlayer.getCurrentPosition(), 0L);
        } else {
            position = 0L;
        }

        duration = controller.duration();
        MediaItem parentItem = parent;

        String title = null;
        // With a parent whose title isn't blank, the entry title joins the parent title and this
        // item's title with a middle dot. Otherwise it is this item's own title.
        if (parentItem != null) {
            String parentTitle = parentItem.title;
            if (parentTitle != null && !StringsKt.isBlank(parentTitle)) {
                title = parentTitle + "  ·  " + buildTitle(contentItem);
            }
        }

        if (title == null) {
            title = buildTitle(contentItem);
        }

        String imageUrl = parentItem != null ? parentItem.imageUrl : null;
        String parentId = parentItem != null ? parentItem.id : null;

        MediaType type = contentItem.type;
        // Positions under 15 s return before anything is written, so any existing entry for the
        // item stays as it was.
        if (type == MediaType.LIVE || position < 15000L) {
            return;
        }
        // Near the end means within the last 120 s of a known duration. Example: with a duration
        // of 3,000,000 ms, a position of 2,900,000 exceeds 2,880,000, so nearEnd is true. A
        // duration of 0 or less never counts as near the end.
        boolean nearEnd = duration > 0L && position > duration - 120000L;
        // The stored list is walked twice: once to find the old entry for the fallbacks below, and
        // once to copy every other entry.
        Iterable pastProgressList = store.loadProgress();
        String id = contentItem.id;
        PlaybackProgress existing = null;
        for (Object next : pastProgressList) {
            PlaybackProgress progress = (PlaybackProgress) next;

            if (Objects.equals(progress.progressId, id) && progress.mediaType == type) {
                existing = progress;
                break;
            }
        }

        // Every entry with this id and type is left out here. When nearEnd is true, nothing is
        // added back, so the item drops out of the history.
        List progressList = new ArrayList();
        for (Object next : pastProgressList) {
            PlaybackProgress progress = (PlaybackProgress) next;
            if (Objects.equals(progress.progressId, id) && progress.mediaType == type) {
                continue;
            }
            progressList.add(next);
        }

        if (!nearEnd) {
            // The title falls back in this order: the built title, the item's own title, the old
            // entry's name, and finally an empty string.
            if (StringsKt.isBlank(title)) {
                title = null;
            }
            if (title == null) {
                title = contentItem.title;
                if (StringsKt.isBlank(title)) {
                    title = null;
                }
                if (title == null) {
                    String previousTitle = existing != null ? existing.name : null;
                    title = previousTitle == null ? "" : previousTitle;
                }
            }
            // The image falls back from the item's image to the parent's and then to the old
            // entry's. The parent id likewise falls back to the old entry's.
            String image = contentItem.imageUrl;
            if (image == null) {
                image = imageUrl != null ? imageUrl : existing != null ? existing.imageUrl : null;
            }
            long now = System.currentTimeMillis();
            String progressParentId = parentId == null
                    ? existing != null
                    ? existing.parentId
                    : null
                    : parentId;
            // The new entry goes first, so the list stays newest first.
            progressList = CollectionsKt.plus(
                    CollectionsKt.listOf(new PlaybackProgress(
                            contentItem.id,
                            contentItem.type,
                            title,
                            image, contentItem.streamUrl, position, duration
                            , now
                            , progressParentId)),
                    progressList);
        }
        // Only the first 40 entries are kept, so the oldest drop off. This save also runs when
        // nearEnd has removed the entry.
        store.saveProgress(CollectionsKt.take(progressList, 40));
    }

    public final void hideOverlay() {
        // When the controls are not pinned, it acts only if the status text is visible (0 is
        // View.VISIBLE). When they are pinned, it always unpins and hides the status text.
        if (!controlsPinned) {
            PlayerBinding playerBinding = binding;
            if (playerBinding == null || playerBinding.statusText.getVisibility() != 0) return;
        }

        controlsPinned = false;
        PlayerBinding playerBinding = binding;
        if (playerBinding != null) {
            playerBinding.statusText.setVisibility(8);
        }
    }

    public final void setControlsVisible(boolean show) {
        // Hiding always clears groupSelectionPending.
        if (!show) groupSelectionPending = false;

        // The top bar, bottom bar and controls row share one visibility: 0 when shown and 8 when
        // gone.
        binding.topBar.setVisibility(show ? 0 : 8);
        binding.bottomBar.setVisibility(show ? 0 : 8);
        binding.controlsRow.setVisibility(show ? 0 : 8);
        if (show) {
            // Any earlier hide post is removed before a new one is posted. Repeated key presses
            // therefore keep pushing the hide back by 4.5 s.
            handler.removeCallbacks(
                    hideControlsRunnable);
            if (!controlsPinned && !autoHideSuppressed) {
                handler.postDelayed(hideControlsRunnable, 4500L);
            }
            // Focus goes to play/pause only when nothing in the view has it, so a control that
            // already has focus keeps it.
            if (binding.root.findFocus() == null) {
                binding.playPauseButton.requestFocus();
            }
        } else {
            // Hiding hands focus to the root, whose key listener then gets the keys, and clears
            // overlayInteracted.
            binding.root.requestFocus();
            overlayInteracted = false;
        }
    }

    public final void bindItem() {
        int visibility;
        PlayerBinding playerBinding = binding;

        // Rebinds every view that depends on the item. It runs at start and on each switch, so
        // every view that depends on the live flag is set on both branches.
        playerBinding.titleText.setText(buildTitle(currentItem));
        playerBinding.subtitleText.setText(buildSubtitle(currentItem));

        playerBinding.liveBadge.setVisibility(isLive() ? 0 : 8);

        Iterator it = CollectionsKt.listOf(new ImageView[]{
                playerBinding.backButton,
                playerBinding.skipBackButton,
                playerBinding.skipForwardButton,
                playerBinding.playPauseButton
        }).iterator
                ();
        while (it.hasNext()) {
            ((ImageView) it.next()).setColorFilter(-1);
        }

        boolean live = isLive();
        // Live items have no seek bar and no time row.
        playerBinding.seekBar.setVisibility(live ? 8 : 0);
        playerBinding.timeRow.setVisibility(live ? 8 : 0);

        ImageView imageView = playerBinding.skipBackButton;

        // The skip icons depend on the live flag and are set again on every bind. Their content
        // descriptions are the same either way.
        int backIcon = isLive() ? 2131230981 : 2131230975;
        imageView.setImageResource(backIcon);

        ImageView imageView2 = playerBinding.skipForwardButton;
        int forwardIcon = isLive() ? 2131230980 : 2131230952;

        imageView2.setImageResource(forwardIcon);

        playerBinding.skipBackButton.setColorFilter(-1);
        playerBinding.skipForwardButton.setColorFilter(-1);
        playerBinding.skipBackButton.setContentDescription(getString(2131755275));
        playerBinding.skipForwardButton.setContentDescription(getString(2131755262));

        View view = playerBinding.channelsChip;
        view.setVisibility(isLive() ? 0 : 8);

        View view2 = playerBinding.nextChip;
        // The next chip shows only for items that are not live and have a playable next item in
        // the selected group. It therefore depends on that group's items being loaded.
        if (isLive() || findNextItem() == null) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        view2.setVisibility(visibility);
        updateFavoriteIcon();
        updateArtwork();
    }

    public final void updateFavoriteIcon() {
        // The favourite state belongs to the parent when there is one, such as the series of an
        // episode, and to the item otherwise.
        MediaItem item = parent;
        if (item == null) {
            item = currentItem;
        }

        boolean favorite = ((FavouritesStore) favouritesLazy.getValue()).isFavorite(item);
        // The icon is set as the start drawable, and the other three drawable slots are cleared
        // with 0.
        binding.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                favorite
                        ? 2131230984
                        : 2131230985
                , 0, 0, 0);
    }

    public final void updateArtwork() {
        PlayerBinding playerBinding = binding;
        // Artwork comes from the parent when there is one, otherwise from the item itself.
        MediaItem item = parent;

        if (item == null) {
            item = currentItem;
        }

        String imageUrl = item.imageUrl;
        boolean hasImage = imageUrl != null && !StringsKt.isBlank(imageUrl);

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

        // Items that are not live and have an image show the poster and backdrop. Live items with
        // an image show the channel logo frame. With no image, all three are gone.
        int posterVisibility = hasImage && !isLive() ? 0 : 8;

        playerBinding.posterImage.setVisibility(posterVisibility);

        playerBinding.backdropFrame.setVisibility(hasImage && !isLive() ? 0 : 8);

        playerBinding.channelLogoFrame.setVisibility((hasImage && isLive()) ? 0 : 8);

        // Images are loaded only into the views made visible above.
        if (hasImage) {
            if (isLive()) {
                app.ui.ViewHelpers.loadImage(playerBinding.channelLogo, imageUrl, scope,
                        true, 8);
            } else {
                app.ui.ViewHelpers.loadImage(playerBinding.backdropImage, imageUrl, scope,
                        true, 8);
                app.ui.ViewHelpers.loadImage(playerBinding.posterImage, imageUrl, scope,
                        true, 8);
            }
        }
    }

    public final void scrollToCurrentItem() {
        PlayerBinding playerBinding = binding;
        // Does nothing unless the related panel is visible.
        if (playerBinding == null || playerBinding.relatedPanel.getVisibility() != 0) return;

        int index = 0;
        boolean found = false;
        for (Object object : relatedItems) {
            MediaItem candidate = (MediaItem) object;
            if (Objects.equals(candidate.id, currentItem.id)
                    && candidate.type == currentItem.type) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) index = -1;

        // An item that isn't in the list scrolls to position 0, the top of the list.
        if (index < 0) index = 0;
        PlayerBinding playerBinding2 = binding;

        RecyclerView.LayoutManager layoutManager = playerBinding2.relatedList.getLayoutManager();

        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ?
                (LinearLayoutManager) layoutManager : null;

        if (linearLayoutManager != null) {
            // Offset 0 puts the row at the top edge of the list.
            linearLayoutManager.scrollToPositionWithOffset(index, 0);
        }

        PlayerBinding playerBinding3 = binding;
        int position = index;
        // Once laid out, the current item's row takes the focus.
        playerBinding3.relatedList.post(() -> {
            // findViewHolderForAdapterPosition gives null when the row isn't laid out, and then
            // focus stays where it was.
            RecyclerView.ViewHolder row = playerBinding3.relatedList.findViewHolderForAdapterPosition(position);
            if (row != null) {
                row.itemView.requestFocus();
            }
        });

    }

    public final void updatePlayIcon(boolean playing) {
        // The chosen icon id is stored as the button's tag. The view is updated only when the tag
        // differs, so repeated calls with the same state leave the drawable alone.
        int iconRes = playing ? 2131230969
                : 2131230972;

        if (!Objects.equals(binding.playPauseButton.getTag(),
                iconRes)) {
            binding.playPauseButton.setTag(iconRes);
            binding.playPauseButton.setImageResource(iconRes);
            binding.playPauseButton.setColorFilter(-1);
            binding.playPauseButton.setContentDescription(
                    getString(playing
                            ? 2131755271
                            : 2131755272
                    ));
        }
    }

    public final void playRelated(MediaItem contentItem) {
        // Items that can't be played are ignored entirely.
        if (!contentItem.isPlayable()) {
            return;
        }

        PlaybackController playbackController = playerController;

        if (playbackController == null) {
            return;
        }

        // The panel closes before the check for the same item, so picking the item already playing
        // still closes it.
        if (binding.relatedPanel.getVisibility() == 0) {
            dismissRelated();
        }

        String id = contentItem.id;
        MediaType type = contentItem.type;
        // Picking the item already playing changes nothing more.
        if (Objects.equals(id, currentItem
                .id) && type == currentItem
                .type) {
            return;
        }

        // History and the frame capture belong to the outgoing item, so they must run before
        // currentItem is replaced.
        recordHistory();
        captureFrame();

        currentItem = contentItem;
        ItemAdapter related = relatedAdapter;
        // The adapter's selection follows the new item, and a full notify redraws the list.
        if (!Objects.equals(related.getSelected(), contentItem)) {
            related.setSelected(contentItem);
            related.notifyDataSetChanged();
        }
        lastSwitchTime = System.currentTimeMillis();

        // isLive now reads the new item's type. The resume position is looked up for the new item,
        // or 0 if it is live.
        resumePosition = isLive() ? 0L : getWatchStore().getPositionMs(contentItem);
        pendingSeekPosition = -1L;
        autoHideSuppressed = false;

        hideOverlay();

        List list = groups;
        MediaGroup group = (MediaGroup) ListUtils.getOrNull(selectedGroupIndex, list);

        // Keep the current group's items in sync with the selected group.
        if ((group != null ? group.items : null) != null) {
            // groups.get can't fail here, because getOrNull above returned a group for this same
            // index.
            MediaGroup selected = (MediaGroup) groups.get(selectedGroupIndex);
            List groupItems = selected.items;

            this.currentItems = groupItems == null ? EmptyList.INSTANCE : groupItems;

        }

        bindItem();

        // type was read from the new item, so the live report names the channel now starting.
        if (type == MediaType.LIVE) {
            ThemeColors.onLiveChannelPlayed(requireContext(), id);
        }

        // The new stream starts at its own resume position, and then the info view returns.
        PlaybackController.play(playbackController, contentItem.streamUrl, isLive(), resumePosition);

        showControls();
    }

    public final void updateGroups() {
        PlayerBinding playerBinding = this.binding;

        // The groups panel shows only when there are two or more groups.
        playerBinding.groupsPanel.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        GroupAdapter groupAdapter = this.groupAdapter;
        List list = groups;
        groupAdapter.items = list;
        groupAdapter.refresh();
        GroupAdapter groupAdapter2 = this.groupAdapter;
        int selected = selectedGroupIndex;
        // When the selection moves, only the old and new rows are redrawn.
        int previous = groupAdapter2.selectedIndex;
        if (previous != selected) {
            groupAdapter2.selectedIndex = selected;
            groupAdapter2.notifyItemChanged(previous);
            groupAdapter2.notifyItemChanged(selected);
        }
        // Loads or shows the selected group's related items and then scrolls to the current item.
        showGroup(selectedGroupIndex, true);
        PlayerBinding playerBinding2 = this.binding;
        // DelayedAction 0 is posted to the groups list's queue rather than run now.
        playerBinding2.groupsList.post(new DelayedAction(this, 0));
    }

    public final boolean isLive() {
        // Reads currentItem on every call, so the result changes as soon as playRelated swaps the
        // item.
        MediaType mediaType = currentItem.type;
        MediaType liveType = MediaType.LIVE;
        return mediaType == liveType;
    }

    public final void showControls() {
        PlayerBinding playerBinding = binding;
        // Unlocks the controls and shows the info panel. Status text, controls row and bottom bar
        // are hidden, while the top bar stays.
        controlsLocked = false;
        groupSelectionPending = false;
        playerBinding.infoPanel.setVisibility(View.VISIBLE);
        playerBinding.statusText.setVisibility(View.GONE);
        updateArtwork();
        playerBinding.topBar.setVisibility(View.VISIBLE);
        playerBinding.controlsRow.setVisibility(View.GONE);

        playerBinding.bottomBar.setVisibility(View.GONE);

        // Both timers are reset: the 4.5 s hide is removed and the 20 s one is posted afresh.
        handler.removeCallbacks(hideControlsRunnable);
        playerBinding.hintText.setText(2131755269);
        playerBinding.hintText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, 20000L);
        // Focus goes to the back button.
        playerBinding.backButton.requestFocus();
    }

    public final String buildTitle(MediaItem contentItem) {
        // Falls back from a non-blank title to a string formatted with the episode number, then to
        // a fixed string.
        String title = contentItem.title;
        if (StringsKt.isBlank(title)) {
            title = null;
        }
        if (title != null) {
            return title;
        }

        Number episodeNumber = contentItem.episodeNumber;
        String formatted = null;
        if (episodeNumber != null) {
            formatted = getString(2131755058, episodeNumber.intValue());
        }
        if (formatted != null) {
            return formatted;
        }
        return getString(2131755041);
    }

    public final String buildSubtitle(MediaItem contentItem) {
        // The position label is the item's 1-based position in currentItems, formatted by
        // StringFormat with "#". For example, index 4 gives 5. The label is null when the item
        // isn't in the list.
        int index = 0;
        boolean found = false;
        for (Object object : currentItems) {
            MediaItem candidate = (MediaItem) object;
            if (Objects.equals(candidate.id, contentItem.id) && candidate.type == contentItem.type) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) index = -1;

        Number num = index < 0 ? null : index;
        String positionLabel = num != null ? StringFormat.format(num.intValue() + 1, "#") : null;

        MediaItem parentItem = parent;
        String prefix;
        // The prefix is the parent's non-blank title, else the item's non-blank duration formatted
        // by MathUtils, else nothing.
        if (parentItem == null || (prefix = parentItem.title) == null || StringsKt.isBlank(prefix)) {
            prefix = null;
        }

        if (prefix == null) {
            String duration = contentItem.duration;

            if (duration != null) {
                if (StringsKt.isBlank(duration)) {
                    duration = null;
                }
                prefix = duration != null ? MathUtils.formatDuration(duration) : null;
            } else {
                prefix = null;
            }

        }

        String detail = null;
        // Live items show the position label as the detail. Other items show their non-blank plot.
        if (isLive()) {
            detail = positionLabel;
        } else {
            String info = contentItem.plot;
            if (info != null && !StringsKt.isBlank(info)) {
                detail = info;
            }
        }

        // Null parts are dropped and the rest joined with a middle dot, so the result is empty
        // when both are null.
        return ListUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{prefix, detail}), "  ·  ", null, null, null, 62);
    }

    public final void captureFrame() {
        PlayerBinding playerBinding = binding;
        if (playerBinding == null) {
            return;
        }

        SurfaceView surfaceView = playerBinding.videoSurface;
        // The capture is half the surface size in each dimension. A surface under 2 px in either
        // dimension gives 0 and is skipped.
        int width = surfaceView.getWidth() / 2;
        int height = surfaceView.getHeight() / 2;
        if (width <= 0 || height <= 0) {
            return;
        }

        // PixelCopy needs a valid surface, so a surface that doesn't exist yet or was destroyed is
        // skipped.
        if (!surfaceView.getHolder().getSurface().isValid()) {
            return;
        }
        Bitmap bitmap = frameBitmap;

        // An existing bitmap is reused when it hasn't been recycled and has the same size.
        // Otherwise a new RGB_565 bitmap is created and stored in frameBitmap.
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                bitmap = null;
            } else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = null;
            }
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                frameBitmap = bitmap;
            }
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            frameBitmap = bitmap;
        }
        try {
            // The copy finishes later. Its result goes to CaptureCallback on the main handler, and
            // anything thrown by the request is reported through ThemeColors rather than passed
            // on.
            PixelCopy.request(surfaceView, bitmap, new CaptureCallback(this, bitmap), this.handler);
        } catch (Throwable th) {
            ThemeColors.reportError(th);
        }
    }

    public final void dismissRelated() {
        // Cancels any related load, hides the panel and disables the back callback. It then
        // returns to whichever control mode was active: the full controls when locked, the info
        // view otherwise.
        Job job = this.relatedJob;
        if (job != null) {
            job.cancel(null);
        }
        binding.relatedPanel.setVisibility(View.GONE);
        backCallback.setEnabled(false);
        if (controlsLocked) {
            setControlsVisible(true);
        } else {
            showControls();
        }
    }

    public final void playAdjacent(int direction) {
        // An empty list, or a current item that isn't in it, leaves playback alone.
        if (currentItems.isEmpty()) return;

        int index = 0;
        boolean found = false;
        for (Object object : currentItems) {
            MediaItem candidate = (MediaItem) object;
            if (Objects.equals(candidate.id, currentItem.id)
                    && candidate.type == currentItem.type) {
                found = true;
                break;
            }
            index++;
        }
        if (!found) index = -1;

        if (index < 0) return;

        int size = currentItems.size();
        // Adding size keeps the index non-negative before the second modulo. Example: with size 5,
        // index 0 and direction -1, ((-1 % 5) + 5) % 5 = 4, the last item; index 4 with direction
        // +1 gives 0.
        MediaItem contentItem = (MediaItem) currentItems.get(
                ((index + direction) % size + size) % size);

        // Only ids are compared here. A one-item list, or a step that lands on an item with the
        // same id, plays nothing.
        if (!Objects.equals(contentItem.id, currentItem.id)) {
            playRelated(contentItem);
        }
    }

    public final void showTrackDialog(PlaybackController playbackController, TrackType trackType) {
        setControlsVisible(true);
        StreamPlayer streamPlayer = (StreamPlayer) playbackController.player;
        Iterable options = null;

        TrackType subtitle = TrackType.SUBTITLE;
        TrackType audio = TrackType.AUDIO;

        if (streamPlayer != null) {
            ArrayList builder = new ArrayList();
            int groupIndex = 0;
            ExoPlayer exoPlayer = streamPlayer.exoPlayer;

            // Each track gets an id "group:track" from its group's position among the current
            // groups and its index within that group. Group type 1 becomes audio and 3 becomes
            // subtitle. Other groups are skipped but still advance groupIndex. Example: the second
            // track of the third group gets "2:1".
            for (Tracks.Group trackGroup : exoPlayer.getCurrentTracks().getGroups()) {
                int nextGroupIndex = groupIndex + 1;
                int groupType = trackGroup.getType();

                TrackType optionType = null;
                if (groupType == 1) {
                    optionType = audio;
                } else if (groupType == 3) {
                    optionType = subtitle;
                }

                if (optionType != null) {
                    for (int track = 0; track < trackGroup.length; track++) {
                        Format format = trackGroup.getTrackFormat(track);
                        String id = groupIndex + ":" + track;
                        String label = format.label;

                        // The label falls back from the format label to its language, then its
                        // MIME type, then "Track n" with n counted from 1.
                        if (label == null) {
                            label = format.language;
                        }

                        if (label == null) {
                            label = format.sampleMimeType;
                        }

                        if (label == null) {
                            label = StringFormat.format(track + 1, "Track ");
                        }

                        boolean selected = trackGroup.isTrackSelected(track);
                        String language = format.language;

                        builder.add(new TrackOption(id, optionType, label, language, selected));
                    }
                }
                groupIndex = nextGroupIndex;
            }
            options = builder;
        }

        if (options == null) {
            options = EmptyList.INSTANCE;
        }

        // Only options of the requested type are kept. With none, an info dialog shows and no
        // choice is offered.
        ArrayList matching = new ArrayList();

        for (Object o : options) {
            if (((TrackOption) o).type == trackType) {
                matching.add(o);
            }
        }

        if (matching.isEmpty()) {
            Context appliedContext = requireContext();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appliedContext, 2131820842);

            dialogBuilder.setMessage(2131755267);

            AlertDialog.Builder withButton = dialogBuilder.setPositiveButton(2131755038, null);

            AlertDialog dialog = withButton.create();
            ThemeColors.styleDialog(dialog, null);
            dialog.show();
            return;
        }

        // Only subtitle lists get the extra off entry, at index 0.
        boolean withOff = trackType == subtitle;
        ArrayList labelsBuilder = ListBuilders.newList();

        if (withOff) {
            String offLabel = getString(2131755268);
            labelsBuilder.add(offLabel);
        }

        Iterator labelIterator = matching.iterator();
        while (labelIterator.hasNext()) {
            labelsBuilder.add(((TrackOption) labelIterator.next()).label);
        }

        ArrayList labels = ListBuilders.build(labelsBuilder);

        Iterator selectionIterator = matching.iterator();
        int selectedIndex = 0;
        // Finds the index of the first selected option among the matching ones, or -1 when none is
        // selected.
        while (true) {

            if (!selectionIterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (((TrackOption) selectionIterator.next()).selected) {
                break;
            } else {
                selectedIndex++;
            }
        }

        int selected;

        // The subtitle list starts with an "off" entry.
        if (withOff) {
            // The index shifts by one for the off entry. With nothing selected, the off entry is
            // preselected for subtitles and the first track for audio. Example: subtitle option 2
            // selected gives 3.
            selected = (selectedIndex >= 0 ? selectedIndex + 1 : 0);
        } else {
            selected = (selectedIndex >= 0 ? selectedIndex : 0);
        }

        int titleRes = trackType == audio ? 2131755260 : 2131755280;

        // TrackChoiceListener gets the matching options and withOff, so it can map a chosen index
        // back to an option.
        ThemeColors.showChoiceDialog(this, titleRes, labels, selected, new TrackChoiceListener(playbackController, trackType, withOff, matching));
    }
}
