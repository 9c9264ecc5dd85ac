/*
 * Draws the search screen's content as stacked poster grids inside one container, rebuilt from
 * scratch on every update. setFavouritesRow and setResults each store their input and call render.
 * render clears the container and chooses by the type of results: a SearchResult gives up to three
 * titled sections, and an EmptySearchResult gives a single no-results line. Any other value,
 * including null before the first search, shows the favourites section. Each section gets its own
 * RecyclerView with a card adapter that reuses the four callbacks.
 */
package app.grid

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channels.MediaItemAdapter
import app.channels.ViewStyles
import app.home3.EmptySearchResult
import app.home3.SearchResult
import app.model.MediaItem
import app.theme.ThemeColors
import com.dorvivel.tv.R
import kotlinx.coroutines.CoroutineScope

/**
 * The search screen's grid in [container]: the hits by type (channels, movies, series) as poster
 * cards, a line when nothing matched, and the favourites while no search runs.
 */
class PosterGridAdapter(
    private val container: ViewGroup,
    private val lifecycleScope: CoroutineScope,
    private val onOpen: (MediaItem) -> Unit,
    private val onToggleFavorite: (MediaItem) -> Unit,
    private val isFavorite: (MediaItem) -> Boolean,
    private val progressFraction: (MediaItem) -> Float,
) {
    private var favourites: List<MediaItem> = emptyList()
    private var results: Any? = null

    fun setFavouritesRow(items: List<MediaItem>) {
        favourites = items
        render()
    }

    fun setResults(state: Any) {
        results = state
        render()
    }

    private fun render() {
        val context = container.context
        container.removeAllViews()
        val sections = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        container.addView(sections)
        when (val state = results) {
            is SearchResult -> {
                section(sections, R.string.search_live, state.live)
                section(sections, R.string.search_movies, state.movies)
                section(sections, R.string.search_series, state.series)
            }
            is EmptySearchResult -> sections.addView(title(sections, context.getString(R.string.search_no_results, state.query)))
            else -> section(sections, R.string.search_favourites, favourites)
        }
    }

    private fun title(parent: ViewGroup, text: String) = TextView(parent.context).apply {
        this.text = text
        setTextColor(ThemeColors.text)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setPadding(0, ViewStyles.dpToPxInt(context, 12f), 0, ViewStyles.dpToPxInt(context, 6f))
    }

    private fun section(parent: ViewGroup, titleRes: Int, items: List<MediaItem>) {
        // An empty list adds nothing, not even a title, so a search that finds only movies shows
        // one section.
        if (items.isEmpty()) return
        val context = parent.context
        parent.addView(title(parent, "${context.getString(titleRes)} · ${items.size}"))
        // Before layout the container's width is 0, so the display width is used instead; the
        // column count and card width are both computed from this value.
        val available = container.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        val (columns, width) = ViewStyles.computeColumnLayout(context, available)
        val grid = RecyclerView(context)
        grid.layoutManager = GridLayoutManager(context, columns)
        // With nested scrolling off, the grid does not scroll on its own as a nested child inside
        // the outer container.
        grid.isNestedScrollingEnabled = false
        val adapter = MediaItemAdapter(
            lifecycleScope,
            width,
            { item -> onOpen(item as MediaItem) },
            { item -> onToggleFavorite(item as MediaItem) },
            { item -> isFavorite(item as MediaItem) },
            { item -> progressFraction(item as MediaItem) },
        )
        grid.adapter = adapter
        adapter.submitList(items)
        parent.addView(grid)
    }
}
