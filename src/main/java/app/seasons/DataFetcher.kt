/*
 * Loads the detail data for one media item and publishes it as a DetailState on the view model's
 * state flow. Live items skip loading, movies load content details, and series load details plus a
 * season list.
 */
package app.seasons

import app.model.MediaItem
import app.model.MediaType
import app.xtream.ContentDetails
import app.xtream.SeriesInfo
import app.xtream.SeriesInfoLoader
import app.xtream.VodInfoLoader
import app.xtream.XtreamAccount
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataFetcher(private val item: MediaItem, private val viewModel: DetailViewModel, private val account: XtreamAccount) {
    suspend operator fun invoke() {
        when (item.type) {
            // Live channels have no details or seasons to load, so an empty state is published at
            // once.
            MediaType.LIVE -> viewModel.stateFlow.value = DetailState(false, null, emptyList<Any>(), 0)
            MediaType.MOVIE -> {
                // Loading runs on the IO dispatcher. Any exception but a cancellation is swallowed and published as
                // null details.
                val details = runCatching { withContext(Dispatchers.IO) { VodInfoLoader(item.id, viewModel.apiRepository, account, null).invoke(this, null) as ContentDetails? } }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                viewModel.stateFlow.value = DetailState(false, details, emptyList<Any>(), 0)
            }
            MediaType.SERIES -> {
                val info = runCatching { withContext(Dispatchers.IO) { SeriesInfoLoader(item.id, viewModel.apiRepository, account, item.name, null).invoke(this, null) as SeriesInfo? } }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                // A failed or null series result yields null details and an empty season list, not
                // an error.
                viewModel.stateFlow.value = DetailState(false, info?.details, info?.seasons.orEmpty(), 0)
            }
        }
    }
}
