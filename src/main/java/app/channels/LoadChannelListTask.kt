/*
 * Fetches the live streams of one category and shows them in the fragment's channel list, count
 * label and adapter, then reapplies the fragment's selected channel. Other failures give an empty
 * list, but cancellation is rethrown, so a cancelled load renders nothing.
 */
package app.channels

import androidx.core.view.isVisible
import app.model.Category
import app.model.MediaType
import kotlinx.coroutines.CancellationException
import com.dorvivel.tv.R

class LoadChannelListTask(
    private val fragment: ChannelListFragment,
    private val category: Category,
) {
    suspend fun run() {
        val items =
            try {
                fragment.repositoryLazy.value.getCategoryStreams(MediaType.LIVE, category.id, 3000)
            } catch (e: CancellationException) {
                // A load stopped for a newer selection leaves the list to that one.
                throw e
            } catch (e: Throwable) {
                emptyList()
            }
        // A detached fragment or a missing binding discards the loaded items.
        if (fragment.isAdded) {
            val binding = fragment.binding ?: return
            fragment.channels = items
            binding.loadingIndicator.isVisible = false
            // For example, 25 items give "25 " followed by the browse_channels string.
            binding.channelCount.text = "${items.size} ${fragment.getString(R.string.browse_channels)}"
            fragment.channelAdapter.items = items
            fragment.channelAdapter.notifyDataSetChanged()
            // The selection is applied again after the items are replaced and the adapter is
            // notified.
            fragment.channelAdapter.select(fragment.selectedChannel)
        }
    }
}
