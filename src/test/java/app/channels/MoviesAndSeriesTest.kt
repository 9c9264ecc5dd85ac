/*
 * Robolectric tests that drive the Browse screen for movies and series against an Xtream server
 * started from stubs/xtream on a free port, with its demo account signed in before each test.
 * Three of the four tests open a BrowseFragment for one type and wait until its paging state is
 * LoadReady with items. They then check the category labels (name plus count), the grid's titles,
 * and what a long click and a plain click on a poster do. The last test writes extra rows straight
 * into the catalogue database and reruns the filter to check hidden and empty categories, then
 * pages the grid by moving the focus down.
 */
package app.channels

import android.app.Application
import android.content.Context
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import app.catalogue.CategoryEntity
import app.catalogue.PlaylistItem
import app.home.show
import app.home.signIn
import app.home.top
import app.home.waitFor
import app.media.FavouritesStore
import app.model.MediaItem
import app.model.MediaType
import app.selection.CursorHelper
import app.util.MathUtils
import app.seasons.DetailFragment
import com.dorvivel.tv.data.db.CatalogueDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.XtreamServer
import java.nio.file.Path

/** Movies and Series on the Xtream stand-in's catalogue: categories with counts, uncategorised, the poster grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land")
class MoviesAndSeriesTest {
    private lateinit var server: XtreamServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; signIn then clears static singletons and saves
        // a demo playlist pointing at this server's URL, so it must run after the server starts.
        server = XtreamServer.start(Path.of("stubs/xtream"), 0)
        signIn(server)
    }

    @After
    fun close() {
        server.stop()
        // The database singleton is closed and cleared so the next test's sign-in and sync build a
        // fresh one instead of reusing this server's data.
        CatalogueDb.instance?.close()
        CatalogueDb.instance = null
    }

    private fun open(type: String): BrowseFragment {
        val fragment = BrowseFragment().apply { arguments = bundleOf("type" to type) }
        show(fragment)
        // The wait covers both the view model's ready state and a filled item list, since the
        // assertions read categories from the first and titles from the second.
        waitFor { fragment.getViewModel().pagingState.value is LoadReady && fragment.items.isNotEmpty() }
        return fragment
    }

    /**
     * Formats each category as name, space, count, e.g. Action with two titles becomes "Action 2";
     * the cast fails unless the state is LoadReady.
     */
    private fun categories(fragment: BrowseFragment) =
        (fragment.getViewModel().pagingState.value as LoadReady).categories.map { (it as BrowseCategory).let { c -> "${c.name} ${c.count}" } }

    private fun names(fragment: BrowseFragment) = fragment.items.map { (it as MediaItem).name }

    @Test
    fun listsCategoriesWithCountsAndOpensOrFavouritesAPoster() {
        val movies = open("MOVIE")
        // The two titles shown match the first category's count of 2 and the "2 titles" subtitle;
        // the fourth entry counts the one movie with no known category.
        assertEquals(listOf("Action 2", "Comedy 1", "Documentary 1", "Uncategorised 1"), categories(movies))
        assertEquals(listOf("The Long Road", "Night Chase"), names(movies))
        assertEquals("2 titles", movies.binding.subtitleView.text.toString())

        // The uncategorised entry lists only the movies with no known category.
        movies.select((movies.getViewModel().pagingState.value as LoadReady).categories[3] as BrowseCategory)
        waitFor { names(movies) == listOf("Unsorted Reel") }
        val grid = movies.binding.list as RecyclerView
        // Each try measures and lays out the grid at 700x540 by hand so the RecyclerView binds
        // view holders; the loop ends once position 0 has one.
        waitFor {
            grid.measure(700, 540)
            grid.layout(0, 0, 700, 540)
            grid.findViewHolderForAdapterPosition(0) != null
        }
        val reel = movies.items[0] as MediaItem
        val favourites = FavouritesStore.getInstance(movies.requireContext())
        // Reading the state first keeps the check valid whether or not the title starts as a
        // favourite; the long click must flip it either way.
        val before = favourites.contains(reel)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(!before, favourites.contains(reel))
        // The card's favourite mark follows.
        waitFor {
            grid.measure(700, 540)
            grid.layout(0, 0, 700, 540)
            val mark = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(com.dorvivel.tv.R.id.progress_video)!!
            // The mark must end VISIBLE when the title has just become a favourite (before false)
            // and GONE when it has just been removed (before true).
            mark.visibility == if (before) android.view.View.GONE else android.view.View.VISIBLE
        }

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { top(movies.requireActivity() as androidx.appcompat.app.AppCompatActivity) is DetailFragment }
        // The plain click opens the detail screen and leaves the clicked item, Unsorted Reel with
        // id 205, in CursorHelper.pendingItem.
        assertEquals("205", CursorHelper.pendingItem.id)
    }

    @Test
    fun seriesListTheirOwnCategories() {
        val series = open("SERIES")
        assertEquals(listOf("Drama 1", "Crime 1", "Animation 1"), categories(series))
        assertEquals(listOf("Harbour Lights"), names(series))
    }

    @Test
    fun aProvidersTagLeavesTheNameButAHyphenatedWordStaysWhole() {
        // cleanName drops a leading tag and its separator, as in "UK - ", "AR: ", "|EN| " or "[FR]
        // ", while a hyphen inside a word, as in "Sci-Fi" or "X-Men", is kept.
        assertEquals(listOf("Drama", "News", "Kids", "Films", "Sci-Fi", "X-Men"),
            listOf("UK - Drama", "AR: News", "|EN| Kids", "[FR] Films", "Sci-Fi", "X-Men").map { MathUtils.cleanName(it) })
    }

    @Test
    fun hiddenAdultCategoriesAndEmptyOnesStayOutAndTheGridPagesBySixty() {
        val movies = open("MOVIE")
        val dao = CatalogueDb.instance!!.streamDao()
        // 130 movies with ids 91 to 9130, all in category 13, so that category holds more titles
        // than one page of 60.
        val adult = (1..130).map { PlaylistItem("p1", "MOVIE", "9$it", it, "Late $it", "late $it", "13", null, null, null, null, null, null, "mp4") }
        runBlocking(Dispatchers.IO) {
            performBlocking(dao.database, false, true) {
                // Both rows go in through the DAO's insert adapters in one writable transaction;
                // category 14, "Empty", gets no streams.
                dao.categoriesInsertAdapter.insert(it, listOf(CategoryEntity("p1", "MOVIE", "13", 3, "Adult 18+"), CategoryEntity("p1", "MOVIE", "14", 4, "Empty")))
                dao.streamsInsertAdapter.insert(it, adult)
            }
        }
        val model = movies.getViewModel()
        // The rerun filter on the IO dispatcher picks up the new rows: the empty category stays
        // out, and Adult 18+ shows with its 130 titles as the fourth entry.
        runBlocking(Dispatchers.IO) { FilterCoroutine(model).invoke(this) }
        assertEquals("Adult 18+ 130", categories(movies)[3])
        // commit writes synchronously, so the next filter run already sees hide_adult and drops
        // the adult category, leaving the first four entries.
        model.privacyFilter.prefs.edit().putBoolean("hide_adult", true).commit()
        runBlocking(Dispatchers.IO) { FilterCoroutine(model).invoke(this) }
        assertEquals(listOf("Action 2", "Comedy 1", "Documentary 1", "Uncategorised 1"), categories(movies))

        // The grid's source becomes the 130 adult titles and the loaded count is reset, so
        // loadNextPage starts from the first page.
        movies.items = adult.map { MediaItem(it.id, it.name, "", MediaType.MOVIE) }
        movies.loadedCount = 0
        // The first page comes as a category's click brings it; then the remote moves down the grid, a row a
        // press, and each next page follows once the grid shows its last title.
        movies.loadNextPage()
        // Out of touch mode the grid's item views can take focus, which the paging below relies
        // on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val grid = movies.binding.list as RecyclerView
        // The first page holds 60 items; focusing position 0 gives the focus search below a
        // starting point.
        waitFor { movies.gridAdapter.itemCount == 60 && grid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() == true }
        for (shown in listOf(120, 130)) {
            // Each try moves the focus one row down until the count reaches the next size: 120
            // after the second page, then 130 once the last page brings the remaining 10.
            waitFor { grid.findFocus().focusSearch(android.view.View.FOCUS_DOWN)?.requestFocus(); movies.gridAdapter.itemCount == shown }
        }
    }
}
