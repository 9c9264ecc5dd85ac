package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType

internal class RelatedItemsLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val api: MediaType,
    private val item: MediaRef,
    private val append: Boolean
) {
    suspend fun load() {
        val fetched = try {
            val repo = CatalogueRepository(context)
            // At most 200 streams are requested; any failure gives an empty list.
            repo.getCategoryStreams(api, item.id, limit = 200)
        } catch (e: Throwable) { emptyList() }
        if (!host.isActive || host.binding == null) return
        host.relatedItems = fetched
        // onRelatedCommitted runs only after the diff is applied, so the append handling sees the
        // committed list.
        host.related.submitList(fetched) { host.onRelatedCommitted(append) }
    }
}
