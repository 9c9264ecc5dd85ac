/*
 * Wraps the catalogue deletion of one playlist as a suspend lambda. Invoking
 * ClearCatalogueCoroutine builds a Clear request from the profile id and hands it to
 * clearCatalogue, which asks the repository to drop that playlist.
 */
package app.settings

import app.catalog.CatalogueRepository
import app.media.PlaylistProfile
import app.media.CatalogueRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun clearCatalogue(repository: CatalogueRepository, request: CatalogueRequest.Clear) {
    // Failures are ignored.
    runCatching { repository.clearPlaylist(request.playlistId) }
}

/** ClickHandler 17's job: drops the deleted playlist's catalogue. */
class ClearCatalogueCoroutine(private val repository: CatalogueRepository, private val profile: PlaylistProfile) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and discarded.
     */
    constructor(repository: CatalogueRepository, profile: PlaylistProfile, completion: Continuation<*>?) : this(repository, profile)

    override suspend fun invoke(scope: CoroutineScope) = clearCatalogue(repository, CatalogueRequest.Clear(profile.id))
}
