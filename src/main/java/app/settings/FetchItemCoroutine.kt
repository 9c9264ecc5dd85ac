package app.settings

import app.catalog.CatalogueRepository
import app.media.SettingsAction

/**
 * Any exception from clearing is swallowed, so callers get no failure signal.
 */
private suspend fun fetchItem(repository: CatalogueRepository, request: SettingsAction.Clear) {
    // Failures are ignored.
    runCatching { repository.clearPlaylist(request.playlistId) }
}
