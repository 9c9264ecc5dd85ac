/*
 * Loads up to 200 streams of the given group into the fragment's relatedItems and submits them to
 * relatedAdapter, passing the scroll flag on to ScrollToCurrentAction.
 */
package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class RelatedItemsLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val type: MediaType,
    private val group: MediaGroup,
    private val scroll: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetched = try {
            val repo = CatalogueRepository(context)
            repo.getCategoryStreams(type, group.id, limit = 200)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) { emptyList() }
        // The list is dropped when the fragment is detached or its binding has been cleared.
        if (!host.isAdded || host.binding == null) return
        host.relatedItems = fetched
        // ScrollToCurrentAction runs only after the diff is applied, so the scroll handling sees the
        // committed list.
        host.relatedAdapter.submitList(fetched, ScrollToCurrentAction(scroll, host, 0))
    }
}
