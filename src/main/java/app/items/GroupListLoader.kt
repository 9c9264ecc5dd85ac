/*
 * Fetches the categories for one media type and gives them to the PlayerFragment as groups,
 * selecting the group that holds the current item; updateGroups runs only after both groups and
 * the index are set.
 */
package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType
import kotlinx.coroutines.CoroutineScope

internal class GroupListLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val type: MediaType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetched = try {
            val repo = CatalogueRepository(context)
            repo.getCategories(type).map {
                MediaGroup(it.id, it.name, null)
            }
        } catch (e: Throwable) { emptyList() }
        // The fetch can finish after the fragment is gone, and its results are then thrown away.
        if (!host.isAdded || host.binding == null) return
        host.groups = fetched
        // Select the group that holds the current item, falling back to the first one
        host.selectedGroupIndex = fetched.indexOfFirst {
            it.id == host.currentItem.categoryId
        }.takeIf { it >= 0 } ?: 0
        host.updateGroups()
    }
}
