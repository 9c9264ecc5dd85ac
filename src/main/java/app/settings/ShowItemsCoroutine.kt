/*
 * Renders the recent-channels list as a suspend lambda. ShowItemsCoroutine forwards the ids to
 * showItems, which fetches live streams by id and restores the ids' order. It then clears the list
 * container and inflates one styled, clickable row per channel, or adds a single empty message.
 */
package app.settings

import app.ui.loadImage
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.catalog.CatalogueRepository
import app.channels.ViewStyles
import app.model.MediaItem
import app.model.MediaType
import app.theme.ThemeColors
import app.ui.LifecycleScopes
import android.widget.LinearLayout
import com.dorvivel.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the given live channels and lists them in the order of [ids]. */
internal suspend fun RecentChannelsFragment.showItems(ids: List<String>) {
    val repository = CatalogueRepository(requireContext())
    // A failing lookup is treated like no results, so the empty message is shown instead of an
    // error.
    val streams = runCatching { repository.getStreamsByIds(MediaType.LIVE, ids) }.getOrDefault(emptyList())
    val byId = streams.associateBy(MediaItem::id)
    // Ids missing from the result are dropped, and the order follows ids rather than the
    // repository. For example, ids [b, x, a] with streams a and b yield [b, a], and a duplicated
    // id gives a duplicated row.
    val channels = ids.mapNotNull(byId::get)
    // This check comes after the suspending fetch because the fragment may have been detached in
    // the meantime.
    if (!isAdded) return

    (binding!!.channelList as LinearLayout).removeAllViews()
    if (channels.isEmpty()) {
        addMessage(getString(R.string.recents_empty))
        return
    }

    for (channel in channels) {
        val row = layoutInflater.inflate(R.layout.row_live_channel, binding!!.channelList as LinearLayout, false)
        val categoryView = row.findViewById<TextView>(R.id.channelCategory)
            ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.channelCategory))
        val logoView = row.findViewById<ImageView>(R.id.channelLogo)
            ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.channelLogo))
        val nameView = row.findViewById<TextView>(R.id.channelName)
            ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.channelName))

        row.background = ViewStyles.createBorderDrawable(requireContext(), 16f)
        ViewStyles.applyRippleForeground(row, 16f, false)
        logoView.background = ViewStyles.createPlainDrawable(requireContext(), 10f)
        logoView.clipToOutline = true
        // Image loading runs in the view lifecycle's scope, so it is tied to this view's lifetime
        // rather than the fragment's.
        logoView.loadImage(channel.logoUrl, LifecycleScopes.lifecycleScope(viewLifecycleOwner), true)
        nameView.text = channel.name
        nameView.setTextColor(ThemeColors.textPrimary)
        ViewStyles.applyTypefaceWeight(nameView, 800)
        categoryView.text = channel.category.orEmpty()
        // A blank or null category hides the line, so the row keeps no empty gap.
        categoryView.visibility = if (channel.category.isNullOrBlank()) View.GONE else View.VISIBLE
        categoryView.setTextColor(ThemeColors.textSecondary)
        row.setOnClickListener { onItemClick(channel) }
        addFullWidthView(row, 8f)
    }
}

/** RecentChannelsFragment's job: lists the channels of [ids]. */
class ShowItemsCoroutine(private val fragment: RecentChannelsFragment, private val ids: List<String>) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: RecentChannelsFragment, ids: List<String>, completion: Continuation<*>?) : this(fragment, ids)

    override suspend fun invoke(scope: CoroutineScope) = fragment.showItems(ids)
}
