package app.dispatch;

import activity.DeferredRunnable;

import analytics.EventAction;
import analytics.PlaybackAnalytics;

import app.binding.CardBinding;
import app.binding.ChannelListBinding;
import app.binding.HeroBinding;
import app.binding.ListRowBinding;
import app.binding.TaggedWrapper;

import app.channels.BrowseFragment;
import app.channels.BrowseViewModel;
import app.channels.ChannelListFragment;
import app.channels.MediaItemAdapter;
import app.channels.ViewStyles;

import app.home2.FeaturedFragment;

import app.image.ObserverRecord;

import app.player.PlayerLog;
import app.player.StreamPlayer;

import app.settings.AccountFragment;

import common.FontResult;
import common.PostedTask;
import common.ViewModelDelegate;

import compat.ActivityRestarter;
import compat.RestartCallbacks;

import constraints.ConstraintListening;
import constraints.ConstraintsTracker;

import coroutines.CoroutineJob;
import coroutines.Dispatcher;
import coroutines.FunctionRef;

import data.LoadCallback;
import data.Repository;
import data.WorkSpecDao;
import data.WorkSpecRecord;

import emoji.FontMetadataLoader;

import executors.DirectExecutor;

import fonts.TypefaceHelper;

import fragments.BaseFragment;
import fragments.ObserverRegistry;

import futures.CancelledState;
import futures.PendingResult;
import futures.ResultFuture;

import login.LoginFragment;

import math.MathUtils;

import media.PlaybackMonitor;

import metadata.EmojiMetadata;

import playback.SurfaceListener;

import runtime.Intrinsics;

import sync.Countdown;

import text.StringFormat;

import tracing.TraceState;

import ui.DelayedAction;

import util.ValuePair;

import video.SurfaceRenderer;
import video.VideoSurfaceView;

import work.BaseWorker;
import work.FailureResult;
import work.ResourceMapper;
import work.RetryResult;
import work.WorkLog;
import work.WorkerCreator;

import workers.ConstraintTags;

import workimpl.WorkManagerCore;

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

import androidx.lifecycle.Q_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable that performs one of several posted actions, selected by {@code type}, on {@code target}.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the action in run. Values 0 to 22 have their own case, and any other value treats
     * target as an Activity.
     */
    public final int type;
    public final Object target;

    /**
     * target must be of the class that the chosen case casts to. Otherwise run throws
     * ClassCastException.
     */
    public TaskRunnable2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The whole method is skipped once the ResultFuture in q holds a CancelledState. Every other
     * path ends by setting q to a FailureResult or a RetryResult, except a successful start, which
     * hands completion to the delegate's PendingResult.
     */
    private final void delegateWork() {
        final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        if (!(worker.q.value instanceof CancelledState)) {
            Object argument = worker.k.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            String className;
            if (argument instanceof String) {
                className = (String) argument;
            } else {
                className = null;
            }
            WorkLog logger = WorkLog.get();
            Intrinsics.checkNotNullExpressionValue(logger, "get()");
            // A missing, non-String or empty class-name argument fails immediately. No worker is
            // created in that case.
            if (className != null && className.length() != 0) {
                WorkerCreator creator = worker.k.e;
                Context appContext = worker.j_2;
                WorkerParameters parameters = worker.n;
                // Throws NullPointerException here if the creator is null, before the static
                // createWorker call.
                creator.getClass();
                if ((worker.r = WorkerCreator.createWorker(appContext, className, parameters)) == null) {
                    logger.debug(ConstraintTags.TAG, "No worker to delegate to.");
                    final ResultFuture future = worker.q;
                    Intrinsics.checkNotNullExpressionValue(future, "future");
                    future.set(new FailureResult());
                } else {
                    WorkManagerCore workManager = WorkManagerCore.getInstance(worker.j_2);
                    WorkSpecDao workSpecDao = workManager.database.workSpecDao();
                    String id = worker.k.a.toString();
                    Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                    WorkSpecRecord workSpec = workSpecDao.getWorkSpec(id);
                    // A work spec that is no longer in the database ends in failure rather than a
                    // retry.
                    if (workSpec == null) {
                        final ResultFuture future = worker.q;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        final String tag = ConstraintTags.TAG;
                        future.set(new FailureResult());
                    } else {
                        Repository trackers = workManager.trackers;
                        Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                        ConstraintsTracker tracker = new ConstraintsTracker(trackers);
                        final Dispatcher dispatcher = (Dispatcher) workManager.taskExecutor.dispatcher;
                        Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                        CoroutineJob job = ConstraintListening.listen(tracker, workSpec, dispatcher, worker);
                        // The constraint-listening job is cancelled through case 6 as soon as q
                        // completes, whatever the outcome. DirectExecutor runs that cancel on the
                        // completing thread.
                        worker.q.addListener(new TaskRunnable2(6, job), new DirectExecutor(0));
                        if (tracker.areAllConstraintsMet(workSpec)) {
                            logger.debug(ConstraintTags.TAG, "Constraints met for delegate ".concat(className));
                            try {
                                BaseWorker delegate = worker.r;
                                Intrinsics.checkNotNull(delegate);
                                final PendingResult startResult = delegate.startWork();
                                Intrinsics.checkNotNullExpressionValue(startResult, "delegate!!.startWork()");
                                // The delegate's outcome is handled by TaskRunnable type 9 on the
                                // executor in k.c. This method sets no result for q on this path.
                                startResult.addListener(new TaskRunnable(worker, 9, startResult), worker.k.c);
                            } catch (Throwable error) {
                                final String tag = ConstraintTags.TAG;
                                final String message = StringFormat.concat("Delegated worker ", className, " threw exception in startWork.");
                                // Log.d is called only when the configured level is at most 3,
                                // which is Android's DEBUG priority.
                                if (logger.level <= 3) {
                                    Log.d(tag, message, error);
                                }
                                // After startWork throws, the result is chosen under lock o. A
                                // RetryResult is set when p is true, and a FailureResult
                                // otherwise.
                                synchronized (worker.o) {
                                    if (worker.p) {
                                        logger.debug(tag, "Constraints were unmet, Retrying.");
                                        final ResultFuture future = worker.q;
                                        Intrinsics.checkNotNullExpressionValue(future, "future");
                                        future.set(new RetryResult());
                                    } else {
                                        final ResultFuture future = worker.q;
                                        Intrinsics.checkNotNullExpressionValue(future, "future");
                                        future.set(new FailureResult());
                                    }
                                }
                            }
                        } else {
                            logger.debug(ConstraintTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                            final ResultFuture future = worker.q;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.set(new RetryResult());
                        }
                    }
                }
            } else {
                logger.error(ConstraintTags.TAG, "No worker to delegate to.");
                final ResultFuture future = worker.q;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                future.set(new FailureResult());
            }
        }
    }

    private final void decrementCounter() {
        final Countdown countdown = (Countdown) target;
        synchronized (countdown.lock) {
            // Once done is set, later decrements are ignored. Reaching exactly zero calls finish
            // once. Going below zero stores an IllegalStateException as the failure instead of
            // finishing.
            if (!countdown.done) {
                final long remaining = countdown.remaining - 1L;
                countdown.remaining = remaining;
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        final IllegalStateException ex = new IllegalStateException();
                        // Re-entering the same lock is allowed, since Java monitors are reentrant.
                        synchronized (countdown.lock) {
                            countdown.failure = ex;
                        }
                    } else {
                        countdown.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        int relaunchFlag = 1;
        switch (type) {
            case 0: {
                final StreamStore store = (StreamStore) target;
                final int pending = store.pendingCount - 1;
                store.pendingCount = pending;
                // Zero pending notifies the idle listener. A negative count throws with that
                // count, e.g. "-1", and onIdle is not called.
                if (pending <= 0) {
                    if (pending < 0) {
                        throw new IllegalStateException(String.valueOf(store.pendingCount));
                    }
                    store.listener.onIdle();
                }
                break;
            }
            case 1: {
                ((SurfaceRenderer) target).getClass();
                break;
            }
            case 2: {
                // Every listener's player is detached from the surface before the texture and the
                // surface are released. After that, both fields are nulled so a second run does
                // nothing.
                final VideoSurfaceView surfaceView = (VideoSurfaceView) target;
                final Surface surface = surfaceView.surface;
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) surfaceView.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }
                final SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                break;
            }
            case 3: {
                final CoroutineWorker worker = (CoroutineWorker) target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // Only a CancelledState in o cancels n. Any other state leaves n running.
                if (worker.o.value instanceof CancelledState) {
                    worker.n.cancel(null);
                }
                break;
            }
            case 4: {
                final FontMetadataLoader loader = (FontMetadataLoader) target;
                synchronized (loader.lock) {
                    // With no callback registered, nothing is fetched.
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Every failure raised inside the try, including a non-zero result code, goes to
                // onFailed. cleanUp then runs on both the success and the failure path.
                Throwable failure;
                try {
                    final FontResult font = loader.fetchFont();
                    final int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {}
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Repository repository;
                    try {
                        final int traceState = TraceState.state;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final FontProviderHelper helper = loader.fontHelper;
                        final Context context = loader.context;
                        helper.getClass();
                        final FontResult[] fonts = { font };
                        final Typeface typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                        final MappedByteBuffer buffer = ResourceMapper.mapFile(loader.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // Each catch ends its own trace section before rethrowing, so the two
                        // begin calls always get two end calls. On success they are closed by the
                        // end calls after the inner and outer try blocks.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            final EmojiMetadata emojiMetadata = android.support.v4.media.session.b_2.z(buffer);
                            repository = new Repository(typeface, emojiMetadata);
                        } catch (Throwable error) {
                            final int innerState = TraceState.state;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                    } catch (Throwable error) {
                        final int outerState = TraceState.state;
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading.
                    synchronized (loader.lock) {
                        final LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(repository);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable error) {
                    failure = error;
                }
                synchronized (loader.lock) {
                    final LoadCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            }
            case 5: {
                delegateWork();
                break;
            }
            case 6: {
                final CoroutineJob job = (CoroutineJob) target;
                // Cancels the constraint-listening job registered in delegateWork.
                job.cancel(null);
                break;
            }
            case 7: {
                final BaseFragment fragment = (BaseFragment) target;
                // The saved state is restored once and then dropped, so a later run does not
                // restore it again.
                fragment.viewLifecycleOwner.savedStateController.restore(fragment.savedState);
                fragment.savedState = null;
                break;
            }
            case 8: {
                final ObserverRegistry registry = (ObserverRegistry) target;
                for (ObserverRecord record : (ArrayList<ObserverRecord>) registry.records) {
                    record.getClass();
                }
                break;
            }
            case 9: {
                final androidx.lifecycle.E_2 owner = (androidx.lifecycle.E_2) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                final androidx.lifecycle.x_2 registry = owner.o;
                // ON_PAUSE is dispatched only when k is zero, and l is set at the same time.
                // ON_STOP is dispatched only when j_2 is zero and l is set, and it then sets m.
                if (owner.k == 0) {
                    owner.l = true;
                    registry.d(androidx.lifecycle.n_2.ON_PAUSE);
                }
                if (owner.j_2 == 0 && owner.l) {
                    registry.d(androidx.lifecycle.n_2.ON_STOP);
                    owner.m = true;
                    break;
                }
                break;
            }
            case 10: {
                final DeferredRunnable deferred = (DeferredRunnable) target;
                Intrinsics.checkNotNullParameter(deferred, "this$0");
                // The pending runnable runs at most once and is cleared only after it returns. If
                // it throws, it stays set.
                final Runnable pending = deferred.pending;
                if (pending != null) {
                    pending.run();
                    deferred.pending = null;
                    break;
                }
                break;
            }
            case 11: {
                final DelayedAction action = (DelayedAction) target;
                DelayedAction.perform(action);
                break;
            }
            case 12: {
                final PlaybackAnalytics collector = (PlaybackAnalytics) target;
                // The event is sent before the listeners are released, so listeners still receive
                // it.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventAction(23));
                collector.listeners.release();
                break;
            }
            case 13: {
                final PlaybackMonitor monitor = (PlaybackMonitor) target;
                // The refresh happens only when idleTime reaches 300000 or more, and idleTime
                // restarts from zero afterwards.
                if (monitor.idleTime >= 300000L) {
                    monitor.tracker.refresh();
                    monitor.idleTime = 0L;
                    break;
                }
                break;
            }
            case 14: {
                final TaggedWrapper wrapper = (TaggedWrapper) target;
                wrapper.update();
                break;
            }
            case 15: {
                final StreamPlayer player = (StreamPlayer) target;
                // The flag is cleared before reopening, so a repeated run does nothing until
                // networkLost is set again. The retry count starts over from zero.
                if (player.networkLost) {
                    player.networkLost = false;
                    PlayerLog.INSTANCE.log(player.playerType, "network is back; reopening");
                    player.retryCount = 0;
                    player.scheduleReconnect(1200L);
                    break;
                }
                break;
            }
            case 16: {
                final BrowseFragment browseFragment = (BrowseFragment) target;
                final ListRowBinding binding = browseFragment.binding;
                // Nothing happens when the binding is null.
                if (binding != null) {
                    final RecyclerView recyclerView = (RecyclerView) binding.container;
                    // The usable width is floored at 84dp. For example, before layout a width of 0
                    // still yields the 84dp width, so gridSpec never sees zero or a negative
                    // value.
                    final int availableWidth = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                    final int minWidth = ViewStyles.dpToPx(browseFragment.requireContext(), 84.0f);
                    final int gridWidth = availableWidth < minWidth ? minWidth : availableWidth;
                    final ValuePair gridSpec = ViewStyles.gridSpec(browseFragment.requireContext(), gridWidth);
                    // The first value of gridSpec is the column count given to GridLayoutManager.
                    // The second value goes to the adapter.
                    final int intValue = ((Number) gridSpec.first).intValue();
                    final int intValue2 = ((Number) gridSpec.second).intValue();
                    final androidx.lifecycle.q_2 scope = Q_2.e(browseFragment.getViewLifecycleOwner());
                    final FunctionRef openRef = new FunctionRef(1, browseFragment, BrowseFragment.class, "open", "open(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 2);
                    final BrowseViewModel viewModel = browseFragment.getViewModel();
                    final FunctionRef toggleRef = new FunctionRef(1, viewModel, BrowseViewModel.class, "toggleFavourite", "toggleFavourite(Lcom/dorvivel/tv/model/ContentItem;)V", 0, 3);
                    final BrowseViewModel viewModel2 = browseFragment.getViewModel();
                    final FunctionRef favouriteRef = new FunctionRef(1, viewModel2, BrowseViewModel.class, "isFavourite", "isFavourite(Lcom/dorvivel/tv/model/ContentItem;)Z", 0, 4);
                    final BrowseViewModel viewModel3 = browseFragment.getViewModel();
                    final FunctionRef progressRef = new FunctionRef(1, viewModel3, BrowseViewModel.class, "progressOf", "progressOf(Lcom/dorvivel/tv/model/ContentItem;)F", 0, 5);
                    final MediaItemAdapter mediaItemAdapter = browseFragment.gridAdapter = new MediaItemAdapter(scope, intValue2, openRef, toggleRef, favouriteRef, progressRef);
                    browseFragment.requireContext();
                    recyclerView.setLayoutManager(new GridLayoutManager(intValue));
                    recyclerView.setAdapter(mediaItemAdapter);
                    // The view cache holds three rows' worth of items, e.g. 4 columns cache 12
                    // views.
                    recyclerView.setItemViewCacheSize(intValue * 3);
                    // loadedCount is reset before the first page is requested so paging starts
                    // over for the new adapter.
                    browseFragment.loadedCount = 0;
                    browseFragment.loadNextPage();
                    break;
                }
                break;
            }
            case 17: {
                final ChannelListFragment channelListFragment = (ChannelListFragment) target;
                final ChannelListBinding binding2 = channelListFragment.binding;
                if (binding2 != null) {
                    // Focus goes to the first child only when the list has one.
                    final View childAt = binding2.list.getChildAt(0);
                    if (childAt != null) {
                        childAt.requestFocus();
                        break;
                    }
                    break;
                }
                break;
            }
            case 18: {
                decrementCounter();
                break;
            }
            case 19: {
                final View view = (View) target;
                view.requestFocus();
                break;
            }
            case 20: {
                final FeaturedFragment featuredFragment = (FeaturedFragment) target;
                // Auto-advance needs a binding and at least two slides.
                if (featuredFragment.binding != null && featuredFragment.slides.size() >= 2) {
                    final CardBinding binding3 = featuredFragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    // While the hero root has focus, the slide is kept and the check is re-posted
                    // after 6000 ms.
                    if (((RelativeLayout) ((HeroBinding) binding3.thumbnail).root).hasFocus()) {
                        final CardBinding binding4 = featuredFragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        binding4.frame.postDelayed(featuredFragment.autoScroll, 6000L);
                        break;
                    }
                    // The index wraps around. For example, with 3 slides, index 2 advances to 0.
                    featuredFragment.selectedIndex = (featuredFragment.selectedIndex + 1) % featuredFragment.slides.size();
                    featuredFragment.bindSlide();
                    break;
                }
                break;
            }
            case 21: {
                final LoginFragment loginFragment = (LoginFragment) target;
                // observeState runs only while the fragment is added and its binding exists.
                if (loginFragment.isAdded() && loginFragment.binding != null) {
                    loginFragment.observeState();
                    break;
                }
                break;
            }
            case 22: {
                final AccountFragment accountFragment = (AccountFragment) target;
                final ViewModelDelegate binding5 = accountFragment.binding;
                // The binding must be non-null here. Otherwise checkNotNull throws.
                Intrinsics.checkNotNull(binding5);
                final int width = ((LinearLayout) binding5.content).getWidth();
                // A width of 0 means the view is not laid out yet, so nothing changes.
                if (width > 0) {
                    final ViewModelDelegate binding6 = accountFragment.binding;
                    Intrinsics.checkNotNull(binding6);
                    final ViewModelDelegate binding7 = accountFragment.binding;
                    Intrinsics.checkNotNull(binding7);
                    final ViewGroup.LayoutParams layoutParams = ((LinearLayout) binding7.content).getLayoutParams();
                    // The width is capped at 820dp in pixels. For example, at density 2.0 the cap
                    // is 1640, so 1920 becomes 1640 and 1200 stays 1200.
                    layoutParams.width = Math.min(width, MathUtils.roundToInt(820.0f * accountFragment.requireContext().getResources().getDisplayMetrics().density));
                    ((LinearLayout) binding6.content).setLayoutParams(layoutParams);
                    break;
                }
                break;
            }
            // Any type not matched above treats target as an Activity and restarts it, unless it
            // is already finishing.
            default: {
                final Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    final int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class threadClass = ActivityRestarter.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = ActivityRestarter.activityThreadClass;
                        final int needsRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                        final Method relaunchMethod = ActivityRestarter.requestRelaunchMethod;
                        fallback: {
                            // The reflective path below API 28 requires a performStop method in
                            // either form. On API 26 and 27 it also requires
                            // requestRelaunchMethod. Otherwise it falls through to plain recreate.
                            if ((needsRelaunch == 0 || relaunchMethod != null)
                                    && (ActivityRestarter.performStopThreeArgs != null || ActivityRestarter.performStopTwoArgs != null)) {
                                try {
                                    final Object token = ActivityRestarter.tokenField.get(activity);
                                    // A null token or a null main thread skips the reflective path
                                    // and uses recreate instead.
                                    if (token == null) {
                                        break fallback;
                                    }
                                    final Object mainThread = ActivityRestarter.mainThreadField.get(activity);
                                    if (mainThread == null) {
                                        break fallback;
                                    }
                                    final Application application = activity.getApplication();
                                    final RestartCallbacks callbacks = new RestartCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    final Handler handler = ActivityRestarter.mainHandler;
                                    // The callbacks are registered before the relaunch. The task
                                    // built from the application and callbacks is posted in the
                                    // finally block, so it is queued even if the relaunch throws.
                                    handler.post(new PostedTask(callbacks, 13, token));
                                    // relaunchFlag is always 1, so this equals needsRelaunch: true
                                    // only on API 26 and 27.
                                    final int relaunch = sdk != 26 && sdk != 27 ? 0 : relaunchFlag;
                                    try {
                                        if (relaunch != 0) {
                                            final Integer configChanges = 0;
                                            final Boolean no = Boolean.FALSE;
                                            // The nine arguments passed here must match the
                                            // reflected method's parameter list. configChanges is
                                            // 0 and the boolean flags are false.
                                            relaunchMethod.invoke(mainThread, token, null, null, configChanges, no, null, null, no, no);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new PostedTask(application, 14, callbacks));
                                    }
                                    return;
                                } catch (Throwable error) {
                                    // any failure falls back to a plain recreate below
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            }
        }
    }
}
