/*
 * Shows media items as rows, each inflated from one layout and held in a HomeBinding. Binding a
 * row sets its title and shows either an episode-number badge or a loaded logo. It also highlights
 * the item that matches selected and sizes a progress bar from weightOf. Row clicks go through
 * ClickHandler with the bound item.
 */
package app.items

import app.ui.ViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.channels.CategoryDiffCallback
import app.channels.ClickHandler
import app.home.HomeBinding
import app.model.MediaItem
import app.theme.ThemeColors
import com.dorvivel.tv.R
import nav.NavHelper
import app.core.ScreenMethodReference

class ItemAdapter(
    val lifecycle: androidx.lifecycle.LifecycleCoroutineScope,
    @JvmField val onItemClick: ScreenMethodReference,
    val weightOf: (MediaItem) -> Float
) : ListAdapter<MediaItem, ContentRow>(DIFF_CALLBACK) {

    /**
     * Marks the item to draw highlighted; it is a plain field, so rows on screen change only when
     * they are bound again.
     */
    var selected: MediaItem? = null

    companion object {
        /**
         * The callback is cast to this adapter's item type, and ListAdapter uses it to diff each
         * submitted list against the previous one.
         */
        @Suppress("UNCHECKED_CAST") val DIFF_CALLBACK = CategoryDiffCallback(4) as DiffUtil.ItemCallback<MediaItem>
    }

    /**
     * The row is inflated without attaching to parent, since RecyclerView attaches rows itself.
     * Some views are checked but not stored, and they must still exist or creation fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRow {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_row, parent, false)
        // Resolve the row's child views; the id of the first missing one is reported
        var id = 2131361878
        val icon = NavHelper.findChildViewById(view, 2131361878) as ImageView?
        if (icon != null) {
            id = 2131362007
            val label = NavHelper.findChildViewById(view, 2131362007) as TextView?
            if (label != null) {
                id = 2131362149
                if ((NavHelper.findChildViewById(view, 2131362149) as FrameLayout?) != null) {
                    id = 2131362187
                    val image = NavHelper.findChildViewById(view, 2131362187) as ImageView?
                    if (image != null) {
                        id = 2131362188
                        if ((NavHelper.findChildViewById(view, 2131362188) as TextView?) != null) {
                            id = 2131362239
                            val bar = NavHelper.findChildViewById(view, 2131362239)
                            if (bar != null) {
                                id = 2131362245
                                val barContainer = NavHelper.findChildViewById(view, 2131362245) as LinearLayout?
                                if (barContainer != null) {
                                    id = 2131362362
                                    if ((NavHelper.findChildViewById(view, 2131362362) as TextView?) != null) {
                                        id = 2131362390
                                        val text = NavHelper.findChildViewById(view, 2131362390) as TextView?
                                        if (text != null) {
                                            // The layout root is cast directly, so a root of
                                            // another type throws ClassCastException rather than
                                            // the missing-view error below.
                                            val root = view as LinearLayout
                                            val binding = HomeBinding(root, icon, label, image, bar, barContainer, text)
                                            return ContentRow(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: ContentRow, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context

        val epIndex = item.episodeNumber
        // Rows without an episode number fall back to their one-based position, so position 0
        // shows 1.
        val epNum = epIndex ?: (position + 1)

        // A blank title becomes the episode label only when the item has its own episode number,
        // for example 3 gives the label for episode 3; with no number a dash is shown.
        val displayTitle = item.title.takeIf { it.isNotBlank() } ?: epIndex?.let { context.getString(R.string.episode_item, epNum) } ?: "—"
        holder.binding.title.text = displayTitle

        // The badge shows only for numbered items with no subtitle, and in every other case the
        // logo shows instead and loads subtitle as its image.
        val showNumBadge = epIndex != null && item.subtitle.isNullOrBlank()
        holder.binding.number.visibility = if (showNumBadge) View.VISIBLE else View.GONE
        holder.binding.number.text = epNum.toString()
        holder.binding.logo.visibility = if (holder.binding.number.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (holder.binding.logo.visibility == View.VISIBLE) {
            ViewHelpers.loadImage(holder.binding.logo, item.subtitle, lifecycle, true, 8)
        }

        // Matching needs both id and episodeNumber, so entries sharing an id are told apart.
        val isSelected = selected != null && selected!!.id == item.id && selected!!.episodeNumber == item.episodeNumber
        holder.binding.title.setTextColor(if (isSelected) ThemeColors.selectedColor else ThemeColors.dimColor)
        holder.binding.marker.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.binding.marker.setColorFilter(ThemeColors.selectedColor)

        // The weight is clamped first, so a clamped value of 0 hides the progress row; otherwise
        // the weight sets the bar's share of its LinearLayout parent.
        val weight = app.util.UnitInterval.clamp(weightOf(item))
        val hasWeight = weight > 0f
        holder.binding.progressRow.visibility = if (hasWeight) View.VISIBLE else View.GONE
        (holder.binding.progress.layoutParams as LinearLayout.LayoutParams).weight = weight
        // Assigning the same params object back makes the view request a new layout, so the
        // changed weight takes effect.
        holder.binding.progress.layoutParams = holder.binding.progress.layoutParams

        // A new listener is set on each bind so a recycled row cannot report the item it showed
        // before.
        holder.binding.root.setOnClickListener(ClickHandler(this, 13, item))
    }
}
