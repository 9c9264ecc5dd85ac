/*
 * Runs one of several UI or player tasks, chosen by the integer kind, with target and payload cast
 * to the types that branch expects. The branches deliver a player message, restack focus and
 * accessibility over a group's children, pick a browse category, build a grid of media items, cap
 * view widths, prefill a login form and size a progress fill. Callers must pair each kind with
 * matching target and payload types, or the casts throw ClassCastException. Any kind without its
 * own branch falls to the progress-bar branch.
 */
package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem as ContentItem
import com.dorvivel.tv.ui.MainActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import app.channels.BrowseCategory
import app.channels.LoadReady
import app.channels.BrowseFragment
import app.channels.CandidateMapper
import app.channels.HeaderFragment
import app.channels.MediaItemAdapter
import app.common.PlaybackBar
import app.util.MathUtils
import app.media.FavouritesStore
import app.media.PlaybackProgress
import app.seasons.DetailFragment
import app.util.UnitInterval
import app.ui.GlobalLayoutListener
import login.LoginFragment
import login.Prefill
import pairing.PairedCredentials

/**
 * Immutable task: kind selects the branch, and target and payload are reinterpreted differently in
 * each branch.
 */
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                val message = payload as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) sits in finally so the message is marked done even
                        // when handleMessage throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e: ExoPlaybackException) {
                    // A playback exception is logged, then rethrown wrapped in RuntimeException so
                    // it still propagates out of run().
                    Log.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e,
                    )
                    throw RuntimeException(e)
                }
            }
            21 -> {
                val group = target as ViewGroup
                // With no children lastIndex is -1, the loop is skipped and getChildAt(-1) yields
                // null, so the focus step below does nothing.
                val lastIndex = group.childCount - 1
                val childCount = group.childCount
                // Only the last child, the top of the stack, stays focusable and visible to
                // accessibility. For example, with three children, indexes 0 and 1 are blocked and
                // index 2 is left open.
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
                val activeChild = group.getChildAt(lastIndex) as? ViewGroup
                // Focus is restored only when nothing in the group holds it, so an existing focus
                // is never stolen.
                if (activeChild != null && group.findFocus() == null) {
                    // The remembered view for this child is used first. The child itself takes
                    // focus if that reference is absent or cleared, or if the view is detached,
                    // not shown, or refuses focus.
                    val viewRef = (payload as MainActivity).lastFocusInRoot.get(activeChild) as WeakReference<*>?
                    val cachedView = viewRef?.get() as View?
                    if (cachedView == null || !cachedView.isAttachedToWindow || !cachedView.isShown || !cachedView.requestFocus()) {
                        activeChild.requestFocus()
                    }
                }
                return
            }
            22 -> {
                val list = target as LoadReady
                val fragment = payload as BrowseFragment
                var selected: BrowseCategory? = null
                // The first category whose effectiveId matches the fragment's stored id wins.
                for (entry in list.categories) {
                    val category = entry as BrowseCategory
                    if (category.effectiveId() == fragment.selectedCategoryId) {
                        selected = category
                        break
                    }
                }
                // With no match the first category is used. An empty list returns without
                // selecting anything.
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
                    val dimensionPixelSize = fragment.requireContext().resources.getDimensionPixelSize(2131165415)
                    val recyclerView = binding.gridView as RecyclerView
                    // Example: width 1000, padding 20 and 20, minimum 300 gives contentWidth 960,
                    // 3 columns, itemWidth 320. Width 200 is raised to 300, columns are forced up
                    // to 2 and itemWidth becomes 150, below the minimum. Integer division drops
                    // any remainder.
                    var contentWidth = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
                    if (contentWidth < dimensionPixelSize) {
                        contentWidth = dimensionPixelSize
                    }
                    val columns = (contentWidth / dimensionPixelSize).coerceAtLeast(2)
                    val itemWidth = contentWidth / columns
                    val scope = app.ui.LifecycleScopes.lifecycleScope(fragment.getViewLifecycleOwner())
                    val store = fragment.favourites.value as FavouritesStore
                    // Clicking an item opens it through the fragment, and the favourite check asks
                    // the store whether it contains the item.
                    val adapter = MediaItemAdapter(
                        scope,
                        itemWidth,
                        { fragment.open(it as ContentItem) },
                        CandidateMapper(fragment, 0),
                        { store.contains(it as ContentItem) },
                        CandidateMapper(fragment, 1),
                    )
                    fragment.requireContext()
                    recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), columns)
                    recyclerView.adapter = adapter
                    // The payload list becomes the adapter's contents, and the back button then
                    // takes initial focus.
                    adapter.submitList(payload as List<ContentItem>)
                    (binding.backButton as ImageView).requestFocus()
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(4, recyclerView))
                }
                return
            }
            24 -> {
                val context = target as Context
                // 380 dp converted to pixels, for example 760 px at density 2.0. The width is only
                // ever reduced to this cap, never widened.
                val maxPx = MathUtils.roundToInt(380f * context.resources.displayMetrics.density)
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
                    val maxWidth = MathUtils.roundToInt(450f * context.resources.displayMetrics.density)
                    val sheet = binding.sheet
                    val params = sheet.layoutParams as ViewGroup.MarginLayoutParams
                    val root = binding.rootView
                    // The sheet is 450 dp wide or as wide as the root, whichever is smaller. At
                    // density 3.0 the cap is 1350 px, so a 1000 px root gives 1000.
                    params.width = Math.min(maxWidth, root.width)
                    sheet.layoutParams = params
                    // Minimum height leaves 30 dp below the root's height and is floored at 0. For
                    // example, a 60 px root at density 3.0 gives -30, stored as 0.
                    val minHeight = root.height - MathUtils.roundToInt(30f * context.resources.displayMetrics.density)
                    sheet.minimumHeight = minHeight.coerceAtLeast(0)
                }
                return
            }
            27 -> {
                val fragment = target as LoginFragment
                // Prefill is applied only when isAdded() holds and the view binding still exists.
                if (fragment.isAdded() && fragment.binding != null) {
                    val viewModel = fragment.viewModel
                    val credentials = payload as PairedCredentials
                    // The paired credentials are copied field by field into the prefill pushed to
                    // the view model.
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
                val fraction =
                    if (duration > 0L) UnitInterval.clamp(progress.positionMs.toFloat() / duration) else 0f
                val newWidth = (fraction * width).toInt()
                val fill = bar.fill as View
                val layoutParams = fill.layoutParams
                // Any negative width is stored as 0.
                layoutParams.width = if (newWidth >= 0) newWidth else 0
                fill.layoutParams = layoutParams
                return
            }
        }
    }
}
