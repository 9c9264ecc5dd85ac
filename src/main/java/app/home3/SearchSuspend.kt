/*
 * Runs one search for a query after a short wait and groups the matches by media type into capped
 * lists. The query is recorded in recent searches only when something matched. The result or empty
 * state is then published. It can also be used as a suspend lambda through invoke.
 */
package app.home3

import app.model.MediaType
import kotlinx.coroutines.delay
import app.search.SearchViewModel
import app.search.prefs
import app.search.recentSearches
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SearchSuspend(private val viewModel: SearchViewModel, private val query: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = search()

    suspend fun search() {
        // Debounce typing before hitting the catalogue.
        delay(220)
        // The query is lowercased and asks for up to 300 matches; any failure becomes an empty
        // list and so an EmptySearchResult.
        val matches = runCatching { viewModel.catalogue.searchStreams(query.lowercase(), 300) }.getOrElse { emptyList() }
        val grouped = matches.groupBy { it.type }
        // Caps per type are 12 live, 18 movies and 18 series; matches of any other type are
        // dropped.
        val live = grouped[MediaType.LIVE].orEmpty().take(12)
        val movies = grouped[MediaType.MOVIE].orEmpty().take(18)
        val series = grouped[MediaType.SERIES].orEmpty().take(18)
        val state = if (matches.isEmpty()) EmptySearchResult(query) else {
            val store = viewModel.store
            // For example, query "news" with saved ["Sport","NEWS","Film"] gives
            // ["news","Sport","Film"].
            val saved = store.recentSearches()
            // Newest query first, without earlier duplicates, at most 8 entries.
            val recent = (listOf(query) + saved.filterNot { it.equals(query, ignoreCase = true) }).take(8)
            // apply() writes the preference asynchronously.
            store.prefs.edit().putString("recent", recent.joinToString("\u001f")).apply()
            viewModel.recent.value = recent
            SearchResult(live, movies, series)
        }
        // Written last; ResultsCollector forwards it to the adapter.
        viewModel.state.value = state
    }
}
