package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class RelatedItemsLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val api: MediaType,
    private val item: MediaRef,
    private val append: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetched = try {
            val repo = CatalogueRepository(context)
            // At most 200 streams are requested; any failure gives an empty list.
            repo.getCategoryStreams(api, item.id, limit = 200)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) { emptyList() }
        if (!host.isAdded || host.binding == null) return
        host.relatedItems = fetched
        // onRelatedCommitted runs only after the diff is applied, so the append handling sees the
        // committed list.
        host.relatedAdapter.submitList(fetched, ItemAction(append, host, 0))
    }
}
