package app.viewmodel.content

import app.model.MediaType

class ContentLoader(private val viewModel: FavoritesViewModel) {
    suspend operator fun invoke() {
        // A throwing refresh counts as not configured, so the state resets to defaults and no
        // favorites are read.
        val configured = runCatching { viewModel.repository.refreshIfStale() }.getOrDefault(false)
        if (!configured) {
            viewModel.mutableState.value = FavoritesState()
            return
        }
        val channels = viewModel.readFavorites(MediaType.LIVE)
        val movies = viewModel.readFavorites(MediaType.MOVIE)
        val series = viewModel.readFavorites(MediaType.SERIES)
        viewModel.mutableState.value =
            FavoritesState(channels = channels, movies = movies, series = series, loading = false)
    }
}
