package app.search

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.binding.TaggedWrapper
import app.catalog.CatalogueRepository
import app.home3.SearchSuspend
import app.media.FavouritesStore
import app.media.ProgressStore
import app.model.MediaItem
import app.model.MediaType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** No search running: the query is shorter than two characters. */
object SearchIdleState

/** A search is waiting for its debounce or for the catalogue. */
object SearchingState

/**
 * The search screen's model: the search state that the text watcher and [SearchSuspend] set, the
 * recent searches ("mountain.search", key "recent") and the favourite items the grid shows.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val catalogue = CatalogueRepository(application)

    /** The recent-search store. */
    @JvmField
    val store = TaggedWrapper(application)

    private val favouritesStore = FavouritesStore.getInstance(application)
    private val progress = ProgressStore.Companion.getInstance(application)

    /** The running search, cancelled by the next edit. */
    @JvmField
    var searchJob: Job? = null

    /** [SearchIdleState], [SearchingState], an empty result or the results by type. */
    @JvmField
    val state = MutableStateFlow<Any>(SearchIdleState)

    @JvmField
    val recent = MutableStateFlow(store.recentSearches())

    val favourites = MutableStateFlow<List<MediaItem>>(emptyList())

    init {
        viewModelScope.launch {
            favouritesStore.favourites.state.collect { keys ->
                favourites.value = MediaType.values().flatMap { type ->
                    val ids = keys.filter { it.startsWith(type.name + ":") }.map { it.substringAfter(':') }
                    catalogue.getStreamsByIds(type, ids)
                }
            }
        }
    }

    /** Searches [query] as typing does: under two characters goes back to idle. */
    fun submitSearch(query: String) {
        searchJob?.cancel()
        val trimmed = query.trim()
        if (trimmed.length < 2) {
            state.value = SearchIdleState
            return
        }
        state.value = SearchingState
        searchJob = viewModelScope.launch { SearchSuspend(this@SearchViewModel, trimmed).search() }
    }

    fun toggleFavourite(item: MediaItem) {
        favouritesStore.toggleFavourite(item)
    }

    fun isFavourite(item: MediaItem): Boolean = favouritesStore.contains(item)

    /** The watched share of [item], 0 when it has no saved position. */
    fun progressOf(item: MediaItem): Float =
        (progress.getProgressMap()[ProgressStore.buildKey(item.id, item.type)] as? Float) ?: 0f
}

/** The recent searches, newest first. */
@Suppress("UNCHECKED_CAST")
fun TaggedWrapper.recentSearches(): List<String> = recent as List<String>

val TaggedWrapper.prefs: SharedPreferences get() = target as SharedPreferences
