package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType

internal class ItemLabelLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val api: MediaType,
    private val itemId: String
) {
    suspend fun load() {
        val fetched = try {
            val repo = CatalogueRepository(context)
            repo.getCategoryStreams(api, itemId, limit = 200)
        } catch (e: Throwable) { emptyList() }
        // A late result is discarded. Without a binding, neither currentItems nor the label is
        // updated.
        if (!host.isActive) return
        val b = host.binding ?: return
        host.currentItems = fetched
        b.bitrateText.text = host.buildSubtitle(host.item)
    }
}
