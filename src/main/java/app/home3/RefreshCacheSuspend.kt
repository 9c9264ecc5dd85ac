package app.home3

import app.search.SearchViewModel as HomeViewModel

class RefreshCacheSuspend(private val repository: HomeViewModel) {
    /**
     * runCatching also catches CancellationException, so a cancelled refresh returns normally.
     */
    suspend fun refresh() {
        // Failures are ignored; the cached catalogue stays in use.
        runCatching { repository.catalogue.refreshIfStale() }
    }
}
