/*
 * Tests CatalogueRepository sync and reads against a local XtreamServer serving stubs/xtream, with
 * one saved playlist p1. setUp drops the cached database, starts the server, saves p1 as active
 * and builds the repository. tearDown stops the server and closes the database. io blocks on a
 * suspend call run on Dispatchers.IO. insert writes rows straight through the DAO inside a Room
 * transaction, to seed rows that a sync must remove or that a search must find.
 */
package app.catalog

import android.app.Application
import android.content.Context
import androidx.room.util.performBlocking
import app.api.ApiRepository
import app.catalogue.PlaylistItem
import app.media.PlaylistProfile
import app.media.PlaylistSessionStore
import app.model.MediaType
import app.xtream.XtreamAccount
import com.dorvivel.tv.data.db.CatalogueDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.XtreamServer
import java.nio.file.Path

/** Catalogue sync and reads against the Xtream stand-in. Room refuses the main thread, so each call runs on IO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueRepositoryTest {
    private lateinit var server: XtreamServer
    private lateinit var repository: CatalogueRepository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clearing the singleton makes CatalogueDb open a database for this test's Application
        // instead of keeping the previous test's.
        CatalogueDb.instance = null
        server = XtreamServer.start(Path.of("stubs/xtream"), 0)
        // The profile points at the local server with user and password demo; every other field is
        // left empty or null.
        val profile = PlaylistProfile("p1", "Home", server.url(), "demo", "demo", null, null, null, null, null,
            emptyMap(), emptyMap(), emptyList(), null)
        PlaylistSessionStore(context).savePlaylists(listOf(profile), "p1")
        repository = CatalogueRepository(context)
    }

    @After
    fun tearDown() {
        server.stop()
        CatalogueDb.instance?.close()
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun insert(vararg rows: PlaylistItem) {
        val dao = CatalogueDb.instance!!.streamDao()
        // performBlocking with readOnly false and inTransaction true runs the adapter's insert
        // inside a write transaction on the DAO's database.
        io { performBlocking(dao.database, false, true) { dao.streamsInsertAdapter.insert(it, rows.toList()) } }
    }

    /**
     * Only the playlist id, the item id and the name vary between seeded rows; each is a LIVE
     * item.
     */
    private fun row(playlistId: String, id: String, name: String) =
        PlaylistItem(playlistId, "LIVE", id, 0, name, name.lowercase(), null, null, null, null, null, null, null, "ts")

    @Test
    fun syncStoresEachTypeAndSwapsStagingIn() {
        // A p1 row the server does not list and a row under "p1 staging" are seeded. After the
        // sync, neither is left, which shows the sync replaces rows rather than merging and leaves
        // no staging rows.
        insert(row("p1", "999", "Gone Channel"), row("p1 staging", "998", "Left Over"))
        assertTrue(io { repository.refreshIfStale() })

        // For each type the served catalogue has 3 categories, and 6 live, 5 movie and 3 series
        // streams. Each stream must appear either in one of its categories or among streams with a
        // null category.
        for ((type, streams) in listOf(MediaType.LIVE to 6, MediaType.MOVIE to 5, MediaType.SERIES to 3)) {
            val categories = io { repository.getCategories(type) }
            assertEquals(3, categories.size)
            val perCategory = categories.sumOf { io { repository.getCategoryStreams(type, it.id, 100) }.size }
            val orphans = io { repository.getCategoryStreams(type, null, 100) }.size
            assertEquals(streams, perCategory + orphans)
        }
        // Category 1 holds exactly live streams 101 and 102, in that order.
        assertEquals(listOf("101", "102"), io { repository.getCategoryStreams(MediaType.LIVE, "1", 10) }.map { it.id })
        val movie = io { repository.getCategoryStreams(MediaType.MOVIE, "10", 1) }.single()
        // A movie's stream URL is built from the server, "movie", user, password and the id with
        // its extension.
        assertEquals(server.url() + "/movie/demo/demo/201.mp4", movie.streamUrl)
        assertTrue(io { repository.getStreamsByIds(MediaType.LIVE, listOf("999")) }.isEmpty())
        val dao = CatalogueDb.instance!!.streamDao()
        assertEquals(0, io { dao.countStreams("p1 staging") })
    }

    @Test
    fun secondSyncWithinTwelveHoursAsksNothingUnlessForced() {
        assertTrue(io { repository.refreshIfStale() })
        // refreshIfStale returns true whether it syncs or skips, so the server's request count is
        // what shows if a sync ran.
        val asked = server.log.size
        assertTrue(io { repository.refreshIfStale() })
        assertEquals(asked, server.log.size)
        // force syncs even when the stamp is fresh.
        assertTrue(io { repository.refreshIfStale(force = true) })
        assertTrue(server.log.size > asked)
    }

    @Test
    fun aSyncThatFailsKeepsTheOldRowsButLeavesThemStale() {
        assertTrue(io { repository.refreshIfStale() })
        val stamps = context.getSharedPreferences("catalogue_sync", Context.MODE_PRIVATE)
        // Thirteen hours back is beyond the twelve-hour window, so the next call attempts a sync.
        val stale = System.currentTimeMillis() - 13 * 3_600_000L
        stamps.edit().putLong("p1", stale).commit()
        server.stop()
        // With the server gone that sync fails, yet the call still returns true. The stamp stays
        // stale so a later call retries, and category 1 keeps its two rows.
        assertTrue(io { repository.refreshIfStale() })
        assertEquals(stale, stamps.getLong("p1", 0L))
        assertEquals(2, io { repository.getCategoryStreams(MediaType.LIVE, "1", 10) }.size)
    }

    @Test
    fun searchMatchesPercentAndUnderscoreLiterally() {
        insert(row("p1", "901", "100% Music"), row("p1", "902", "100 Music"), row("p1", "903", "A_B"), row("p1", "904", "AxB"))
        // "0%" matches only the name containing those literal characters, not "100 Music". "a_"
        // matches A_B but not AxB, so matching ignores case.
        assertEquals(listOf("100% Music"), io { repository.searchStreams("0%", 10) }.map { it.name })
        assertEquals(listOf("A_B"), io { repository.searchStreams("a_", 10) }.map { it.name })
    }

    @Test
    fun wrongPasswordFailsTheAccountCheck() {
        val api = ApiRepository(10)
        val good = io { api.authenticate(XtreamAccount(server.url(), "demo", "demo")) }
        assertTrue(good.getOrThrow().authorized)
        val bad = io { api.authenticate(XtreamAccount(server.url(), "demo", "wrong")) }
        // Both a failure and an unauthorized result satisfy this check.
        assertFalse(bad.getOrNull()?.authorized ?: false)
    }
}
