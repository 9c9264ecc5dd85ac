package app.home

import android.app.Application
import com.dorvivel.tv.R
import app.model.MediaType

/**
 * Refreshes the catalogue, publishing progress, then loads the Home
 * state from it.
 *
 * Each stage is its own exception boundary; a failure in either one
 * ends in [FailedState] carrying the exception's message.
 */
internal suspend fun HomeViewModel.refreshJob() {
    val refreshed =
        runCatching {
            // Each progress call overwrites _state with a new Loading, so only the latest stage
            // and count show.
            repository.refreshIfStale(false) { type, count ->
                val noun =
                    getApplication<Application>().getString(
                        when (type) {
                            // With no else branch, every MediaType needs a case here.
                            MediaType.LIVE -> R.string.refresh_progress_live
                            MediaType.MOVIE -> R.string.refresh_progress_movies
                            MediaType.SERIES -> R.string.refresh_progress_series
                        },
                    )
                val log = getApplication<Application>().getString(R.string.refresh_progress, noun)
                // The count is shown only when positive, with grouping, e.g. 12345 becomes
                // "12,345" in an English locale.
                _state.value = LoadingState(if (count > 0) "$log  ${"%,d".format(count)}" else log)
            }
        }

    // This final write replaces the last Loading message.
    _state.value =
        refreshed.fold(
            onSuccess = { downloadedFresh ->
                if (!downloadedFresh) {
                    // Nothing was refreshed: error state without a message.
                    FailedState(null)
                } else {
                    runCatching {
                        HomeViewModel.loadHome(this@refreshJob)
                    }.fold(
                        onSuccess = { it },
                        onFailure = { FailedState(it.message) },
                    )
                }
            },
            onFailure = { FailedState(it.message) },
        )
}
