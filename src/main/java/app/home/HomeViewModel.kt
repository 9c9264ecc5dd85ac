/*
 * Builds the Home screen state from the catalogue repository, the recent channel ids and the
 * favourites store, and publishes it through a StateFlow. Construction calls refresh, which sets a
 * loading state and launches refreshJob in viewModelScope. The companion's loadHome and loadRows
 * both forward to the private loadHome. That method assembles banner entries, quick chips and
 * content rows, then returns IdleState when there is nothing to show and ReadyState otherwise.
 * fetchPlot runs on its own for a single banner entry and memoises what it finds in plotCache.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CatalogueRepository
import app.media.FavouritesStore
import app.model.MediaItem
import app.model.MediaType
import app.recent.loadRecentChannelIds
import app.xtream.loadSeriesInfo
import app.xtream.loadVodInfo
import com.dorvivel.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import app.api.ApiRepository

internal class HomeViewModel(application: Application) : AndroidViewModel(application) {
    internal val repository = CatalogueRepository(application)
    private val favouritesStore = FavouritesStore.getInstance(application)
    private val api = ApiRepository(10)

    /**
     * Starts in a loading state, so collectors see loading before the first load completes.
     */
    private val mutableState = MutableStateFlow<HomeState>(LoadingState(null))

    /** The writable state, for the catalogue refresh (refreshJob). */
    internal val _state get() = mutableState
    /**
     * Read-only view of the same flow that _state exposes for writing.
     */
    val state: StateFlow<HomeState> = mutableState.asStateFlow()

    // Caches fetchPlot results keyed by "mediaType:id".
    private val plotCache = HashMap<String, String>()

    internal companion object {
        /** Loads the Home state for the catalogue refresh (refreshJob). */
        suspend fun loadHome(viewModel: HomeViewModel): HomeState = viewModel.loadHome()

        /** Loads the Home state for its continuation frame (LoadRowsContinuation). */
        @JvmStatic
        suspend fun loadRows(viewModel: HomeViewModel): HomeState = viewModel.loadHome()

        // Each token is paired with an optional string resource and a value passed as the chip's
        // iconRes. A null resource makes the token itself the chip label.
        val categories = listOf(
            "NEWS" to (R.string.browse_news to 2131230954),
            "KIDS" to (R.string.browse_kids to 2131230985),
            "MBC" to (null to 2131230964),
            "OSN" to (null to 2131230968),
            "QURAN" to (R.string.browse_quran to 2131230956),
            "DOCUMENTARY" to (R.string.browse_documentary to 2131230955),
        )

        // Joins the resource string and the item's category name with " · ". For example, a
        // resource string "X" and the category "Drama" give "X · Drama", while a null or blank
        // category gives just "X".
        fun buildFeaturedItem(
            item: MediaItem,
            application: Application,
            labelRes: Int,
        ): BannerEntry {
            val primaryLabel = application.getString(labelRes)
            val secondaryLabel = item.categoryName?.takeIf { it.isNotBlank() }
            return BannerEntry(
                item = item,
                label = if (secondaryLabel != null) "$primaryLabel · $secondaryLabel" else primaryLabel,
            )
        }
    }

    init {
        refresh()
    }

    fun refresh() {
        // Resetting to loading before the launch means every refresh shows loading again, even
        // after a ready state.
        mutableState.value = LoadingState(null)
        viewModelScope.launch {
            refreshJob()
        }
    }

    private suspend fun loadHome(): HomeState {
        val app = getApplication<Application>()
        val liveCategories = repository.getCategories(MediaType.LIVE)
        val movieCategories = repository.getCategories(MediaType.MOVIE)
        val seriesCategories = repository.getCategories(MediaType.SERIES)

        // Fetches 24 streams, keeps only those with a backdrop, then takes the first 4. Together
        // with at most 3 series, the banner holds at most 7 entries.
        val featuredMovies = repository.getFeaturedStreams(MediaType.MOVIE, 24).filter { !it.backdropUrl.isNullOrBlank() }.take(4)
        val featuredSeries = repository.getFeaturedStreams(MediaType.SERIES, 24).filter { !it.backdropUrl.isNullOrBlank() }.take(3)

        // Interleave: movie1, series1, movie2, series2, movie3, series3, movie4
        val banner = buildList {
            // On the fourth pass the series lookup getOrNull(3) is null, so only a movie is added.
            // Any missing item is skipped without leaving a gap.
            repeat(4) { i ->
                featuredMovies.getOrNull(i)?.let { add(buildFeaturedItem(it, app, R.string.home_recommended_movie)) }
                featuredSeries.getOrNull(i)?.let { add(buildFeaturedItem(it, app, R.string.home_recommended_series)) }
            }
        }

        // Id-to-name map, used to fill in blank category names on the recent items.
        val categoryNames = liveCategories.associateBy({ it.id }, { it.name })
        val recentIds = loadRecentChannelIds(app)
        // Puts the fetched streams back into recentIds order. Ids with no matching stream are
        // dropped, so recentItems can be shorter than recentIds.
        val recentItems = repository.getStreamsByIds(MediaType.LIVE, recentIds)
            .associateBy { it.id }
            .let { map -> recentIds.mapNotNull { map[it] } }
            .map { item ->
                if (!item.categoryName.isNullOrBlank()) item
                else item.copy(categoryName = categoryNames[item.categoryId])
            }
        val favoriteCount = favouritesStore.favorites.ids.value.size

        val chips = buildList {
            // The favourites chip is always added, and the count is appended only when it is above
            // zero. For example, 3 favourites give "label · 3".
            add(QuickChip(R.drawable.ic_favorite, app.getString(R.string.home_favorites) + if (favoriteCount > 0) " · $favoriteCount" else "", FavoritesAction, selected = true))
            if (recentItems.isNotEmpty()) add(QuickChip(R.drawable.ic_tv, app.getString(R.string.home_channels) + " · ${recentItems.size}", RecentChannelsAction, selected = false))
            categories.forEach { (label, pair) ->
                val (labelRes, iconRes) = pair
                // A category named "Kids-TV" normalises to "KIDSTV" and so matches "KIDS". Only
                // the first match counts for each token, and one category can satisfy several
                // tokens.
                val entry = liveCategories.firstOrNull {
                    it.name.uppercase(Locale.ROOT).filter { c -> c.isLetterOrDigit() }.contains(label)
                }
                if (entry != null) add(
                    QuickChip(
                        iconRes = iconRes,
                        label = labelRes?.let { app.getString(it) } ?: label,
                        action = LiveCategoryAction,
                        selected = false,
                    ),
                )
            }
        }

        // Counts keyed by live category id. An id with no entry is treated as 0 below.
        val watchCounts = repository.getCategoryCounts(MediaType.LIVE)

        val rows = buildList {
            // Live row from the first category with a count of at least 5, falling back to the first category
            val featuredCat = liveCategories.firstOrNull { (watchCounts[it.id] ?: 0) >= 5 }
                ?: liveCategories.firstOrNull()
            if (featuredCat != null) {
                // Takes up to 16 streams, and no row is added when the category is empty.
                repository.getCategoryStreams(MediaType.LIVE, featuredCat.id, 16).takeIf { it.isNotEmpty() }
                    ?.let { add(HomeRow(app.getString(R.string.home_my_channels), it, RowStyle.LOGO, MediaType.LIVE, featuredCat.id)) }
            }

            // Picks categories by fixed index. An index past the end yields null and that slot is
            // skipped, so fewer than five poster rows can result.
            listOf(
                MediaType.MOVIE to movieCategories.getOrNull(0),
                MediaType.SERIES to seriesCategories.getOrNull(3),
                MediaType.MOVIE to movieCategories.getOrNull(3),
                MediaType.SERIES to seriesCategories.getOrNull(0),
                MediaType.MOVIE to movieCategories.getOrNull(5),
            ).forEach { (type, category) ->
                if (category == null) return@forEach
                repository.getCategoryStreams(type, category.id, 14).takeIf { it.isNotEmpty() }?.let {
                    // Each row holds up to 14 streams and is titled with the category name, with
                    // its first letter capitalised.
                    add(HomeRow(category.name.capitalize(), it, RowStyle.POSTER, type, category.id))
                }
            }
        }

        // Chips are left out of this check, so favorites alone still give IdleState.
        if (banner.isEmpty() && rows.isEmpty() && recentItems.isEmpty()) return IdleState

        // The first recent item becomes lastWatched and the rest go to recentChannels, so a single
        // recent item leaves recentChannels empty.
        return ReadyState(
            HomeData(
                banner = banner,
                lastWatched = recentItems.firstOrNull(),
                recentChannels = recentItems.drop(1),
                chips = chips,
                rows = rows,
            ),
        )
    }

    suspend fun fetchPlot(entry: BannerEntry): String? {
        val item = entry.item
        // For example, a movie gives a key of the form "MOVIE:" followed by its id, so a movie and
        // a series with the same id do not collide.
        val cacheKey = "${item.mediaType.name}:${item.id}"
        plotCache[cacheKey]?.let { return it }

        // With no current playlist the result is null and nothing is cached.
        val profile = repository.currentPlaylist() ?: return null

        return try {
            // Series go through the series loader, everything else through the VOD loader.
            val details = when (item.mediaType) {
                MediaType.SERIES -> loadSeriesInfo(item.id, api, profile, item.name).details
                else -> loadVodInfo(item.id, api, profile)
            }
            // Only non-blank plots are stored, so a null or blank result is fetched again on the
            // next call.
            details?.plot?.takeIf { it.isNotBlank() }?.also { plotCache[cacheKey] = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
