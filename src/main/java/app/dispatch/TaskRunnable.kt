package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.model.MediaItem as ContentItem
import com.dorvivel.tv.ui.MainActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import app.activity.ActivityCallback
import app.activity.ActivityResult
import app.channels.BrowseCategory
import app.channels.BrowseCategoryList
import app.channels.BrowseFragment
import app.channels.HeaderAction
import app.channels.HeaderFragment
import app.channels.MediaItemAdapter
import app.common.PlaybackBar
import app.common.PlayerState
import app.compat.ActivityHolder
import app.compat.ContextTask
import app.core.MathUtils
import app.media.AppDatabase
import app.media.PlaybackProgress
import app.os.HandlerFactory
import app.player.DeliveryTask
import app.player.EventRelay
import app.player.PlayerEngine
import app.player.PlayerException
import app.player.PlayerLock
import app.player.PlayerMessage
import app.player.PlayerSink
import app.player.PlaylistItem
import app.player.TimelineHolder
import app.player.TimelineImpl
import app.player.analytics.AnalyticsEvent
import app.player.common.EventSource
import app.player.common.Timeline
import app.player.events.EventHandlerTask
import app.player.extractor.PlayerTimeline
import app.player.extractor.UnseekableTimeline
import app.player.load.ProfileHolder
import app.player.load.ProfileLoad
import app.player.output.CountConsumer
import app.player.playlist.ProviderEvent
import app.player.playlist.ProviderHolder
import app.player.playlist.ProviderOwner
import app.player.source.MediaPeriodId
import app.player.source.PlayerController
import app.player.tracker.ProviderEntry
import app.player.util.CountProvider
import app.player.util.Preconditions
import app.player.view.SurfaceHolder
import app.player.view.TypefaceHolder
import app.seasons.DetailFragment
import app.shared.AdaptiveConstraintsKt
import app.shared.Fractions
import app.ui.ListenerFactory
import app.work.ListenerSet
import app.work.ResultHolder
import app.work.SessionToken
import app.work.WorkListener
import app.work.concurrent.WorkerCallback
import app.work.constraints.StateListener
import app.work.futures.Failure
import app.work.futures.ResultFuture
import app.work.launch.TokenHolder
import app.work.tracker.PlayerOwner
import app.work.utils.ResultTask
import app.work.utils.TaskGuard
import login.LoginFragment
import login.Prefill
import pairing.PairedCredentials

/**
 * This Runnable performs one action chosen by kind. The types of target and payload depend on
 * kind, and a mismatch throws ClassCastException. Any kind not listed, including out-of-range
 * values, is treated as a playback bar update.
 */
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Runnable {

    private fun dispatchEvent() {
        val holder = target as ExoHolder
        val lock = payload as PlayerLock
        // The empty synchronized block waits for any current holder of the lock before the event
        // is dispatched.
        synchronized(lock) {}
        val analyticsCollector = holder.sink.engine.analytics
        analyticsCollector.dispatch(
            analyticsCollector.eventTimeFor(analyticsCollector.queue.readingPeriod as MediaPeriodId?),
            1013,
            AnalyticsEvent(11),
        )
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as ExoHolder
                val playerImpl = holder.sink.engine
                val eventFiring = payload as EventSource
                playerImpl.listeners.sendEvent(25, EventRelay(eventFiring))
                return
            }
            1 -> {
                val holder = target as ExoHolder
                val lock = payload as PlayerLock
                // This is the same lock wait as in dispatchEvent, before the handler task is built
                // with the same lock.
                synchronized(lock) {}
                val analyticsCollector = holder.sink.engine.analytics
                val cursor = analyticsCollector.eventTimeFor(analyticsCollector.queue.readingPeriod as MediaPeriodId?)
                analyticsCollector.dispatch(
                    cursor,
                    1020,
                    EventHandlerTask(cursor, lock, 15),
                )
                return
            }
            2 -> {
                (target as TypefaceHolder).applyTypeface(payload as Typeface?)
                return
            }
            3 -> {
                val holder = target as SurfaceHolder
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val newTexture = payload as SurfaceTexture
                val newSurface = Surface(newTexture)
                holder.surfaceTexture = newTexture
                holder.surface = newSurface
                // The new surface is handed to every sink before the old texture and surface are
                // released, so no sink is left holding a released surface.
                for (sink in holder.sinks as CopyOnWriteArrayList<PlayerSink>) {
                    sink.engine.setVideoSurface(newSurface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
                return
            }
            4 -> {
                val listenerSet = target as ListenerSet
                val event = payload as PlayerState
                // The whole listener loop runs while holding listenerSet.lock.
                synchronized(listenerSet.lock) {
                    for (listener in listenerSet.listeners as ArrayList<WorkListener>) {
                        listener.onExecuted(event, false)
                    }
                }
                return
            }
            5 -> {
                val holder = target as ResultHolder
                val future = payload as ResultFuture<*>?
                if (holder.future.value is Failure) {
                    future!!.cancel(true)
                }
                return
            }
            6 -> {
                val holder = target as TokenHolder
                val token = payload as SessionToken
                holder.launcher.stopWork(token, 3)
                return
            }
            7 -> {
                val listenersList = target as List<StateListener>
                val owner = payload as PlayerOwner
                for (listener in listenersList) {
                    listener.onStateChanged(owner.currentState)
                }
                return
            }
            8 -> {
                val task = target as ResultTask
                val source = payload as ResultFuture<Any?>?
                if (task.future.value !is Failure) {
                    source!!.setFuture(task.worker.startWork())
                } else {
                    source!!.cancel(true)
                }
                return
            }
            9 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = payload as WorkerCallback<Nothing>?
                synchronized(worker.o) {
                    if (worker.p) {
                        val future = worker.future
                        future.set(AdaptiveConstraintsKt())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
                return
            }
            10 -> {
                val holder = target as ActivityHolder
                val result = payload as ActivityResult?
                holder.executor.execute(ActivityCallback(result, holder))
                return
            }
            11 -> {
                val result = (target as CountProvider).count()
                val callback = payload as CountConsumer
                callback.accept(result)
                return
            }
            12 -> {
                val task = payload as Runnable?
                val guard = target as TaskGuard
                try {
                    task!!.run()
                } finally {
                    guard.scheduleNext()
                }
                return
            }
            13 -> {
                val engine = target as PlayerEngine
                val message = payload as PlayerMessage
                engine.pendingAcks -= message.operationAcks
                val pendingCallbacks = engine.pendingAcks
                // The flag is set even while acks remain, so a discontinuity from an earlier
                // message in the burst is still reported when the last ack arrives. The reason
                // kept is the last one written.
                if (message.hasDiscontinuity) {
                    engine.discontinuityReason = message.discontinuityReason
                    engine.hasPendingDiscontinuity = true
                }
                if (pendingCallbacks == 0) {
                    val info = message.info as TimelineHolder
                    val timeline = info.timeline
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!engine.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        engine.maskingIndex = -1
                        engine.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The combined timeline must split into exactly one child timeline per
                        // holder. The check throws if the counts differ, before any holder is
                        // reassigned.
                        val timelines = Arrays.asList(*(timeline as TimelineImpl).timelines)
                        Preconditions.checkState(timelines.size == engine.holders.size)
                        for (i in timelines.indices) {
                            (engine.holders[i] as PlaylistItem).timeline = timelines[i] as Timeline
                        }
                    }
                    // This is the same sentinel that kind 26 compares durationUs against.
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (engine.hasPendingDiscontinuity) {
                        // A seek that lands on the current period and the current position is not
                        // reported as a discontinuity.
                        if (info.periodId == engine.playbackInfo.periodId &&
                            info.requestedPositionUs == engine.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For content periods, the requested position is shifted into window
                            // time. For example, 2,000,000 plus a positionInWindowUs of 500,000
                            // gives 2,500,000. Ad periods and empty timelines use the requested
                            // position as is.
                            if (!timeline.isEmpty() && !info.periodId.isAd()) {
                                val period = engine.period
                                timeline.getPeriodByUid(info.periodId.periodUid, period)
                                discontinuityPositionUs = info.requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = info.requestedPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // This is cleared before updateState so the flag does not carry into the next
                    // batch.
                    engine.hasPendingDiscontinuity = false
                    engine.updateState(
                        info,
                        1,
                        positionDiscontinuity,
                        engine.discontinuityReason,
                        discontinuityPositionUs,
                        -1,
                    )
                }
                return
            }
            14 -> {
                val message = payload as DeliveryTask
                try {
                    // The empty synchronized block only waits until any thread holding the
                    // message's monitor releases it, then delivers.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.messageType, message.payload)
                    } finally {
                        // This runs in finally so the message is marked processed even when
                        // handleMessage throws.
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e: PlayerException) {
                    // Only PlayerException is caught here. It is logged and rethrown unchecked;
                    // other exceptions pass through unchanged.
                    Preconditions.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e,
                    )
                    throw RuntimeException(e)
                }
            }
            15 -> {
                dispatchEvent()
                return
            }
            16 -> {
                (target as ProfileHolder).deliver(payload as ProfileLoad?)
                return
            }
            17 -> {
                // On API 28 and above the handler is created through HandlerFactory.createAsync;
                // older versions use a plain main-looper Handler.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28)
                        HandlerFactory.createAsync(Looper.getMainLooper())
                    else
                        Handler(Looper.getMainLooper())
                val random = Random()
                val min = 5000
                val intRange = 1000.coerceAtLeast(1)
                // nextInt(1000) yields 0 to 999, so the task runs 5000 to 5999 ms later.
                val at = random.nextInt(intRange) + min
                val context = payload as Context?
                handler.postDelayed(ContextTask(context, 2), at.toLong())
                return
            }
            18 -> {
                val wrapper = (target as ProviderHolder).wrapper
                val event = payload as ProviderEvent
                ((wrapper.value as ProviderOwner).tracker.bundles[event.key] as ProviderEntry).refresh(true)
                return
            }
            19 -> {
                val entry = target as ProviderEntry
                entry.pending = false
                entry.load(payload as Uri?)
                return
            }
            20 -> {
                val task = target as Runnable?
                val guard = payload as TaskGuard?
                try {
                    task!!.run()
                } finally {
                    guard!!.scheduleNext()
                }
                return
            }
            21 -> {
                val group = target as ViewGroup
                val lastIndex = group.childCount - 1
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    val child = group.getChildAt(i)
                    val isLast = i == lastIndex
                    val childGroup = child as? ViewGroup
                    if (childGroup != null) {
                        // FOCUS_AFTER_DESCENDANTS for the top child, FOCUS_BLOCK_DESCENDANTS below it
                        childGroup.descendantFocusability =
                            if (isLast) 262144 else 393216
                    }
                    // AUTO for the top child, NO_HIDE_DESCENDANTS below it
                    child.importantForAccessibility =
                        if (isLast) 0 else 4
                }
                // With no children, lastIndex is -1 and getChildAt returns null, so the focus step
                // is skipped.
                val activeChild = group.getChildAt(lastIndex) as? ViewGroup
                if (activeChild != null && group.findFocus() == null) {
                    // Focus goes back to the cached view only if it is still attached, shown and
                    // accepts focus. Otherwise the top child takes focus.
                    val viewRef = (payload as MainActivity).weakCache.get(activeChild) as WeakReference<*>?
                    val v = viewRef?.get() as View?
                    if (v == null || !v.isAttachedToWindow || !v.isShown || !v.requestFocus()) {
                        activeChild.requestFocus()
                    }
                }
                return
            }
            22 -> {
                val list = target as BrowseCategoryList
                val fragment = payload as BrowseFragment
                var selected: BrowseCategory? = null
                for (one in list.categories) {
                    val category = one as BrowseCategory
                    if (category.effectiveId() == fragment.selectedCategoryId) {
                        selected = category
                        break
                    }
                }
                // If no category matches the selected id, the first one is used. An empty list
                // selects nothing.
                if (selected == null) {
                    selected = list.categories.firstOrNull() as BrowseCategory?
                    if (selected == null) {
                        return
                    }
                }
                fragment.selectCategory(selected)
                return
            }
            23 -> {
                val fragment = target as HeaderFragment
                val binding = fragment.binding
                if (binding != null) {
                    // Minimum width of one grid item
                    val dimensionPixelSize = fragment.D().resources.getDimensionPixelSize(2131165415)
                    val recyclerView = binding.recyclerView as RecyclerView
                    // Content width is clamped up to one item width. Columns are never below 2, so
                    // items can be narrower than the minimum. For example, with an item width of
                    // 300 and a content width of 1000, there are 3 columns of 333. A content width
                    // of 200 becomes 300, which gives 2 columns of 150.
                    var contentWidth = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
                    if (contentWidth < dimensionPixelSize) {
                        contentWidth = dimensionPixelSize
                    }
                    val columns = (contentWidth / dimensionPixelSize).coerceAtLeast(2)
                    val itemWidth = contentWidth / columns
                    val scope = androidx.lifecycle.Q_2.e(fragment.n())
                    val store = fragment.playlistStore.value as AppDatabase
                    val adapter = MediaItemAdapter(
                        scope,
                        itemWidth,
                        fragment::open,
                        HeaderAction(fragment, 0),
                        store::contains,
                        HeaderAction(fragment, 1),
                    )
                    fragment.D()
                    recyclerView.layoutManager = GridLayoutManager(columns)
                    recyclerView.adapter = adapter
                    // The list is submitted only after the layout manager and adapter are
                    // attached.
                    adapter.differ.submitList(payload as List<ContentItem>, null)
                    (binding.imageView as ImageView).requestFocus()
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ListenerFactory(4, recyclerView))
                }
                return
            }
            24 -> {
                val context = target as Context
                // Width is capped at 380 dp, which is 760 px at density 2.0. Narrower views are
                // left untouched.
                val maxPx = MathUtils.round(380f * context.resources.displayMetrics.density)
                val view = payload as View
                if (view.width > maxPx) {
                    val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = maxPx
                    view.layoutParams = layoutParams
                }
                return
            }
            25 -> {
                val binding = (target as DetailFragment).binding
                if (binding != null) {
                    val context = payload as Context
                    val maxWidth = MathUtils.round(450f * context.resources.displayMetrics.density)
                    val sheet = binding.sheet
                    val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
                    val root = binding.rootView
                    // The sheet is at most 450 dp wide and never wider than the root.
                    params.width = Math.min(maxWidth, root.width)
                    sheet.layoutParams = params
                    // Minimum height is the root height less 30 dp, floored at 0. For example, a
                    // root of 40 px at density 2.0 gives -20, so 0 is used.
                    val minHeight = root.height - MathUtils.round(30f * context.resources.displayMetrics.density)
                    sheet.minimumHeight = minHeight.coerceAtLeast(0)
                }
                return
            }
            26 -> {
                val controller = target as PlayerController
                val metadata = controller.metadata
                val timeline = payload as PlayerTimeline
                // Any metadata forces an unseekable seek map; otherwise the timeline itself serves
                // as the seek map.
                controller.seekMap = if (metadata == null) timeline else UnseekableTimeline(-9223372036854775807L)
                controller.durationUs = timeline.durationUs()
                // The stream is treated as live only when the length is unknown and the duration
                // is the unset sentinel.
                val unknownLength = !controller.lengthKnown && timeline.durationUs() == -9223372036854775807L
                controller.live = unknownLength
                controller.dataType = if (unknownLength) 7 else 1
                // Once prepared, changes go to the listener; before that, the refresh may complete
                // preparation.
                if (controller.prepared) {
                    controller.listener.onSourceInfoRefreshed(
                        controller.durationUs,
                        timeline.isSeekable(),
                        controller.live,
                    )
                } else {
                    controller.maybeFinishPrepare()
                }
                return
            }
            27 -> {
                val fragment = target as LoginFragment
                // Prefill is applied only when q() holds and the view binding still exists.
                if (fragment.q() && fragment.binding != null) {
                    val viewModel = fragment.viewModel
                    val credentials = payload as PairedCredentials
                    val prefill = Prefill(
                        credentials.name,
                        credentials.server,
                        credentials.username,
                        credentials.password,
                    )
                    viewModel.prefill.updateState(null, prefill)
                }
                return
            }
            else -> {
                val bar = target as PlaybackBar
                val width = (bar.track as FrameLayout).width.toFloat()
                val progress = payload as PlaybackProgress
                val duration = progress.durationMs
                // A duration of zero or less gives 0, which avoids division by zero. For example,
                // a position of 30,000 ms in 120,000 ms on a 400 px track gives a 100 px fill.
                val fraction =
                    if (duration > 0L) Fractions.clamp(progress.positionMs.toFloat() / duration) else 0f
                val newWidth = (fraction * width).toInt()
                val fill = bar.fill as View
                val layoutParams = fill.layoutParams
                // A negative width is written as 0.
                layoutParams.width = if (newWidth >= 0) newWidth else 0
                fill.layoutParams = layoutParams
                return
            }
        }
    }
}
