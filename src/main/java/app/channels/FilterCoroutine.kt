/*
 * Refreshes the repository, then turns its categories for the view model's category type into
 * BrowseCategory entries and publishes the outcome on pagingState. A refresh that throws gives
 * LoadFailed with the exception message, and one that returns false gives LoadFailed(null). Only
 * categories with a positive item count are kept, and when hide_adult is on, names with a blocked
 * keyword are dropped. An empty result gives BrowseEmpty.
 */
package app.channels

import android.app.Application
import app.settings.AppSettings
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FilterCoroutine(private val viewModel: BrowseViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BrowseViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val synced = runCatching { repository.refresh(false) }.getOrElse {
            viewModel.pagingState.value = LoadFailed(it.message)
            return
        }
        if (!synced) {
            viewModel.pagingState.value = LoadFailed(null)
            return
        }
        val hideAdult = viewModel.privacyFilter.prefs.getBoolean("hide_adult", false)
        val counts: Map<String, Int> = repository.itemCountsByCategory(viewModel.categoryType)
        val categories = buildList {
            for (category in repository.categories(viewModel.categoryType)) {
                if (hideAdult) {
                    // Skip categories whose name contains a blocked keyword
                    val words = category.name.lowercase(Locale.ROOT).split(AppSettings.TOKEN_SEPARATOR)
                    if (words.any { !it.isBlank() && AppSettings.ADULT_KEYWORDS.contains(it) }) continue
                }
                // A category missing from the counts map counts as 0, so it is left out.
                val count = counts[category.id] ?: 0
                if (count > 0) {
                    add(BrowseCategory(count, category.id, category.name))
                }
            }
            val sourceId = repository.session.activeSourceId()
            // Without an active source the count is 0, so no entry is added for uncategorized
            // items; when there is one, that entry comes last and has a null id.
            val uncategorized = if (sourceId == null) 0 else repository.dao.countUncategorized(sourceId, viewModel.categoryType.name)
            if (uncategorized > 0) {
                add(BrowseCategory(uncategorized, null, viewModel.getApplication<Application>().getString(2131755055)))
            }
        }
        viewModel.pagingState.value = if (categories.isEmpty()) BrowseEmpty else LoadReady(categories)
    }
}
