/*
 * Builds the row of recent-channel tiles. It fetches live streams for the given ids, orders them
 * to match those ids, and replaces the container's children with one focusable 56dp logo tile per
 * stream. Each tile plays its stream when clicked. An empty result hides the container and shows
 * the empty-text view instead.
 */
package app.channels

import app.ui.loadImage
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.model.MediaType

class RenderChannelsTask(
    private val fragment: ChannelListFragment,
    private val channels: List<String>,
) {
    suspend fun run() {
        // Any failure here produces no tiles, so only the empty text is shown.
        val items = try { fragment.repositoryLazy.value.getStreamsByIds(MediaType.LIVE, channels) } catch (e: Throwable) { emptyList() }
        if (fragment.isAdded) {
            val binding = fragment.binding ?: return
            // keep the order of the requested ids, skipping unknown ones
            val itemMap = items.associateBy { it.id }
            // For ids [a, b, c] with only c and a returned, the tiles are [a, c]. A repeated id in
            // channels yields a repeated tile.
            val ordered = channels.mapNotNull { itemMap[it] }
            binding.recentEmptyText.isVisible = ordered.isEmpty()
            binding.recentContainer.isVisible = ordered.isNotEmpty()
            // Old tiles are cleared first so repeated runs don't pile up tiles.
            binding.recentContainer.removeAllViews()
            ordered.forEach { item ->
                val context = fragment.requireContext()
                val size = ViewStyles.dpToPixelInt(context, 56f)
                val tile =
                    FrameLayout(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(size, size).apply {
                                marginEnd = ViewStyles.dpToPixelInt(context, 10f)
                            }
                        background = ViewStyles.createPlainDrawable(context, 14f)
                        foreground = ViewStyles.createFocusRing(context, 14f, false)
                        // Clips the tile's content to the outline of its background drawable.
                        clipToOutline = true
                        isFocusable = true
                        isClickable = true
                        val padding = ViewStyles.dpToPixelInt(context, 7f)
                        setPadding(padding, padding, padding, padding)
                        contentDescription = item.name
                        setOnClickListener { fragment.playStream(item) }
                    }
                tile.addView(
                    ImageView(context).apply {
                        // -1 is MATCH_PARENT for both width and height, so the logo fills the
                        // padded tile.
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        loadImage(
                            item.logo,
                            fragment.viewLifecycleOwner.lifecycleScope,
                            true,
                        )
                    },
                )
                binding.recentContainer.addView(tile)
            }
        }
    }
}
