/*
 * Holds one card in the media item list, which is sized and styled once when the holder is
 * created. The card takes its width from adapter.itemWidth, and the badge takes that width minus
 * the padding, in a 2:3 width-to-height shape. bindProgress reads the item's progress from
 * adapter.progressOf. It shows coverImage only above 0.01 and uses the clamped value as the
 * overlay's LinearLayout weight.
 */
package app.channels

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.model.MediaItem
import app.theme.ThemeColors
import app.util.UnitInterval

class ItemViewHolder(adapter: MediaItemAdapter, binding: CardBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    @JvmField val adapter: MediaItemAdapter = adapter
    @JvmField val binding: CardBinding = binding

    init {
        val root: View = binding.root
        val context: Context = root.context

        // adapter.itemWidth is used as a pixel width. The cast fails unless the root has
        // MarginLayoutParams.
        root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = adapter.itemWidth
            bottomMargin = context.resources.getDimensionPixelSize(2131165327)
        }

        // Example: itemWidth 300 with 12px padding on each side gives a 276px-wide badge that is
        // 828 / 2 = 414px tall. Integer division drops any remainder.
        val width: Int = adapter.itemWidth - root.paddingStart - root.paddingEnd
        (binding.badge as View).layoutParams = ((binding.badge as View).layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
            height = (width * 3) / 2
        }

        binding.frame.background = ViewStyles.createRoundedDrawable(ThemeColors.card, ViewStyles.dpToPx(context, 6f))
        ViewStyles.setRippleForeground(binding.badge as View, 8f, false)
        // -1 is opaque white; alpha keeps its RGB and sets the alpha byte to round(0.3 × 255) =
        // 77.
        binding.coverImage.background = ViewStyles.createRoundedDrawable(ViewStyles.alpha(-1, 0.3f), ViewStyles.dpToPx(context, 3f))
        binding.overlayView.background = ViewStyles.createRoundedDrawable(ThemeColors.accent, ViewStyles.dpToPx(context, 3f))
        (binding.actionView as android.widget.ImageView).setColorFilter(Color.WHITE)
        ViewStyles.applyTypefaceWeight(binding.durationView, 700)
        ViewStyles.attachFocusScale(root, binding.badge as View)
    }

    fun bindProgress(item: MediaItem) {
        val progress = (adapter.progressOf.invoke(item) as Number).toFloat()
        // Progress of 0.01 or less, including 0, removes coverImage from the layout entirely.
        binding.coverImage.visibility = if (progress > 0.01f) View.VISIBLE else View.GONE

        binding.overlayView.layoutParams = (binding.overlayView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = UnitInterval.clamp(progress)
        }
    }
}
