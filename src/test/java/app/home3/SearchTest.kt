/*
 * Robolectric tests of the search screen on a catalogue synced from the local Xtream server.
 * Before each test the demo account is signed in, and CatalogueRepository.refreshIfStale runs on
 * the IO dispatcher and must report true. Each test then shows a SearchFragment, types queries
 * into its field and waits until the view model settles on a result, an empty result or the idle
 * state. Recent searches are read back from the mountain.search preferences, where they are joined
 * by the unit separator character.
 */
package app.home3

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.util.performBlocking
import app.catalog.CatalogueRepository
import app.catalogue.PlaylistItem
import app.home.show
import app.home.signIn
import app.home.waitFor
import app.model.MediaItem
import app.search.SearchIdleState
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

/** Search on the Xtream stand-in's catalogue: hits by type, the chips, recent searches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land")
class SearchTest {
    private lateinit var server: XtreamServer
    private lateinit var search: SearchFragment
    /**
     * A getter, so each read fetches the preferences from the current application.
     */
    private val recent get() = RuntimeEnvironment.getApplication().getSharedPreferences("mountain.search", Context.MODE_PRIVATE)

    @Before
    fun open() {
        server = XtreamServer.start(Path.of("stubs/xtream"), 0)
        signIn(server)
        // The catalogue is synced before the search screen opens, as Browse leaves it.
        assertTrue(runBlocking(Dispatchers.IO) { CatalogueRepository(RuntimeEnvironment.getApplication()).refreshIfStale() })
    }

    @After
    fun close() {
        server.stop()
        CatalogueDb.instance?.close()
        CatalogueDb.instance = null
    }

    private fun type(query: String): Any {
        search.binding!!.etSearch.setText(query)
        // The wait ends on any settled state, so the caller gets whichever one the query led to,
        // including idle.
        waitFor { search.viewModel.state.value.let { it is SearchResult || it is EmptySearchResult || it === SearchIdleState } }
        return search.viewModel.state.value
    }

    private fun titles(): List<String> {
        val sections = search.binding!!.gridContainer.getChildAt(0) as ViewGroup
        // Only TextView children are collected as section titles; any other child is skipped.
        return (0 until sections.childCount).mapNotNull { (sections.getChildAt(it) as? TextView)?.text?.toString() }
    }

    private fun names(items: List<MediaItem>) = items.map { it.name }

    @Test
    fun findsItemsByTypeIgnoresOneLetterAndAChipSearchesItsLabel() {
        search = SearchFragment()
        show(search)
        val hits = type("or") as SearchResult
        // A two-letter query matches inside names; hits are split by type, and the section titles
        // carry the counts, with no Series title when there are no series hits.
        assertEquals(listOf("World News 24", "Morning Report", "Cartoon Corner"), names(hits.live))
        assertEquals(listOf("Unsorted Reel"), names(hits.movies))
        assertEquals(emptyList<String>(), names(hits.series))
        assertEquals(listOf("Channels · 3", "Movies · 1"), titles())

        // A single letter is not searched: the state returns to idle.
        assertEquals(SearchIdleState, type("d"))

        (search.binding!!.chipContainer.getChildAt(1) as TextView).performClick()
        // The second chip's label goes into the field, which starts a search just as typing does.
        assertEquals("MBC", search.binding!!.etSearch.text.toString())
        waitFor { search.viewModel.state.value is EmptySearchResult }
        assertEquals(listOf("No results for MBC"), titles())
    }

    @Test
    fun recentSearchesKeepTheNewestEightOnceEachAndHitsStopAtTwelveChannels() {
        // Seeds eight older searches, q8 newest down to q1, so the list is already full.
        recent.edit().putString("recent", (8 downTo 1).joinToString("\u001f") { "q$it" }).commit()
        val dao = CatalogueDb.instance!!.streamDao()
        // Twenty live channels named Zeta, more than the twelve channel hits the search stops at.
        val zetas = (1..20).map { PlaylistItem("p1", "LIVE", "7$it", 100 + it, "Zeta $it", "zeta $it", "1", null, null, null, null, null, null, "ts") }
        runBlocking(Dispatchers.IO) { performBlocking(dao.database, false, true) { dao.streamsInsertAdapter.insert(it, zetas) } }
        search = SearchFragment()
        show(search)

        assertEquals(12, (type("zeta") as SearchResult).live.size)
        type("de")
        type("ZETA")
        type("nothing like it")
        // A query with no hits is not kept, ZETA takes zeta's place at the front instead of adding
        // a second entry, and the list is cut at eight, dropping q2 and q1.
        assertEquals(listOf("ZETA", "de", "q8", "q7", "q6", "q5", "q4", "q3"), recent.getString("recent", null)!!.split("\u001f"))
        assertEquals("ZETA · de · q8 · q7 · q6 · q5 · q4 · q3", search.binding!!.catchupTitle.text.toString())
    }
}
