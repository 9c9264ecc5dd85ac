/*
 * Loads live categories and their per-category counts for ChannelListFragment, then pushes them
 * into the fragment's fields, header text and category adapter. A refresh is attempted before both
 * reads, and each of the three steps falls back to an empty result if it throws. Updates happen
 * only while the fragment is added and has a binding, and end by refreshing the channels.
 */
package app.channels

import androidx.core.view.isVisible
import app.model.MediaType
import com.dorvivel.tv.R

class LoadCategoriesAndTotalsTask(
    private val fragment: ChannelListFragment,
) {
    suspend fun run() {
        // each step falls back to an empty result on failure
        try { fragment.repositoryLazy.value.refreshIfStale() } catch (e: Throwable) { }
        val categories = try { fragment.repositoryLazy.value.getCategories(MediaType.LIVE) } catch (e: Throwable) { emptyList() }
        val totals = try { fragment.repositoryLazy.value.getCategoryCounts(MediaType.LIVE) } catch (e: Throwable) { emptyMap() }
        // Results are dropped if the fragment was detached or its view binding cleared while
        // loading.
        if (fragment.isAdded) {
            val binding = fragment.binding ?: return
            fragment.categories = categories
            fragment.channelCounts = totals
            binding.loadingIndicator.isVisible = false
            // For example, 12 categories give "12 " followed by the tv_channels_categories string.
            binding.headerText.text = "${categories.size} ${fragment.getString(R.string.tv_channels_categories)}"
            with(fragment.categoryAdapter) { items = categories; counts = totals; notifyDataSetChanged() }
            // With no categories, nothing is selected or focused, but refreshChannels still runs.
            if (categories.isNotEmpty()) {
                fragment.selectCategory(0)
                // Posting defers the focus call until after the adapter change is handled on the
                // list's message queue.
                binding.categoryList.post { fragment.focusPendingCategory() }
            }
            fragment.refreshChannels()
        }
    }
}
