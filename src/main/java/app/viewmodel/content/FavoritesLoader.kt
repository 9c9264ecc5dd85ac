/*
 * Refreshes the repository if it is stale, then publishes the favorite channels, movies and series
 * as one FavoritesState.
 */
package app.viewmodel.content

import app.model.MediaType

class FavoritesLoader(private val viewModel: FavoritesViewModel) {
    suspend operator fun invoke() {
        // A refresh that throws counts as not configured, so a failure publishes FavoritesState(0)
        // instead of favorites.
        val configured = runCatching { viewModel.repository.refreshIfStale() }.getOrDefault(false)
        if (!configured) {
            viewModel.stateFlow.value = FavoritesState(0)
            return
        }
        val channels = viewModel.readFavorites(MediaType.LIVE)
        val movies = viewModel.readFavorites(MediaType.MOVIE)
        val series = viewModel.readFavorites(MediaType.SERIES)
        viewModel.stateFlow.value =
            FavoritesState(channels, movies, series, false)
    }
}
