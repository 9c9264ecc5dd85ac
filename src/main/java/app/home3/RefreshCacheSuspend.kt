package app.home3

import app.search.SearchViewModel

class RefreshCacheSuspend(private val viewModel: SearchViewModel) {
    /**
     * runCatching also catches CancellationException, so a cancelled refresh returns normally.
     */
    suspend fun refresh() {
        // Failures are ignored; the cached catalogue stays in use.
        runCatching { viewModel.catalogue.refreshIfStale() }
    }
}
