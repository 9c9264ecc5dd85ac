/*
 * Fetches up to 200 streams of one category into the fragment's currentItems, then rebuilds the
 * subtitle text from the current item so it reflects the stored list. A failed fetch leaves an
 * empty list.
 */
package app.items

import app.catalog.CatalogueRepository
import app.model.MediaType
import kotlinx.coroutines.CoroutineScope

internal class ItemLabelLoader(
    private val host: PlayerFragment,
    private val context: android.content.Context,
    private val type: MediaType,
    private val categoryId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fetched = try {
            val repo = CatalogueRepository(context)
            repo.getCategoryStreams(type, categoryId, limit = 200)
        } catch (e: Throwable) { emptyList() }
        if (!host.isAdded) return
        val binding = host.binding ?: return
        host.currentItems = fetched
        binding.subtitleText.text = host.buildSubtitle(host.currentItem)
    }
}
