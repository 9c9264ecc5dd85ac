package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType
import kotlinx.coroutines.CoroutineScope

internal class ItemLabelLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val api: MediaType,
    private val itemId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetched = try {
            val repo = CatalogueRepository(context)
            repo.getCategoryStreams(api, itemId, limit = 200)
        } catch (e: Throwable) { emptyList() }
        // A late result is discarded. Without a binding, neither currentItems nor the label is
        // updated.
        if (!host.isAdded) return
        val b = host.binding ?: return
        host.currentItems = fetched
        b.subtitleText.text = host.buildSubtitle(host.currentItem)
    }
}
