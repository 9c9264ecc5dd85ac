/*
 * Shared helpers for the Robolectric UI tests, plus tests of the Home tab. signIn resets static
 * singletons and saves a demo playlist for a given XtreamServer; show hosts a fragment in a fresh
 * activity's container; top reads the fragment now in that container; waitFor advances the main
 * looper until a condition holds. HomeTest signs in, seeds two recently watched channel ids, shows
 * the BrowseFragment shell and takes its child FeaturedFragment. It then checks the banner, chips
 * and rows, the navigation from rows and chips, and the error shown when the server cannot be
 * reached.
 */
package app.home

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import app.browse.Section
import app.catalog.CatalogueRepository
import app.channels.HeaderFragment
import app.media.FavouritesStore
import app.media.PlaylistProfile
import app.media.PlaylistSessionStore
import com.dorvivel.tv.R
import com.dorvivel.tv.data.db.CatalogueDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.XtreamServer
import java.nio.file.Path
import java.time.Duration

/** Saves the stand-in's demo account as the active playlist, and forgets what earlier tests left in static holders. */
fun signIn(server: XtreamServer) {
    // Clears the cached AndroidViewModelFactory by reflection, so a factory cached by an earlier
    // test, with its application, is not reused.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    CatalogueDb.instance = null
    CatalogueRepository.instance = null
    // Reflection nulls the favourites singleton, so favourites marked in one test do not carry
    // over into the next.
    FavouritesStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // Profile p1 points at this server's URL with user and password demo; savePlaylists stores it
    // and marks p1 as the active playlist.
    val profile = PlaylistProfile("p1", "Home", server.url(), "demo", "demo", null, null, null, null, null,
        emptyMap(), emptyMap(), emptyList(), null)
    PlaylistSessionStore(RuntimeEnvironment.getApplication()).savePlaylists(listOf(profile), "p1")
}

/** Runs the main looper, 10 ms a step, until [condition] holds; the catalogue loads on background threads. */
fun waitFor(condition: () -> Boolean) {
    // At most 400 tries: each advances the main looper's clock by 10 ms, then sleeps 25 ms of real
    // time so background threads can progress, about 10 s in all.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        Thread.sleep(25)
    }
    // The condition is checked once more after the last try, so a result that lands during the
    // final sleep still passes.
    assertTrue("timed out", condition())
}

/** Opens [fragment] in the activity's screen container, as MainActivity holds its screens. */
fun show(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // The container gets a fixed id that top and the tests look up, so fragments that replace the
    // screen land where the tests find them.
    activity.setContentView(FrameLayout(activity).apply { id = 2131362273 })
    // commitNow attaches the fragment before returning, so its views exist when the caller
    // continues.
    activity.supportFragmentManager.beginTransaction().add(2131362273, fragment).commitNow()
    return activity
}

/**
 * Returns whichever fragment now occupies the container, or null when it is empty.
 */
fun top(activity: AppCompatActivity): Fragment? = activity.supportFragmentManager.findFragmentById(2131362273)

/** The Home tab in the shell on the Xtream stand-in's catalogue, with two channels watched before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land")
class HomeTest {
    private lateinit var server: XtreamServer
    private lateinit var activity: AppCompatActivity
    private lateinit var shell: BrowseFragment
    private lateinit var home: FeaturedFragment

    @Before
    fun start() {
        server = XtreamServer.start(Path.of("stubs/xtream"), 0)
    }

    private fun open(account: XtreamServer = server) {
        signIn(account)
        // Seeds the recent channels before the shell opens, newest first: 103, then 101.
        RuntimeEnvironment.getApplication().getSharedPreferences("mountain.recent", Context.MODE_PRIVATE).edit()
            .putString("ids", "103,101").commit()
        shell = BrowseFragment()
        activity = show(shell)
        // The Home tab lives in the shell's child fragment manager, under its own container id,
        // not in the activity's.
        home = shell.childFragmentManager.findFragmentById(2131362305) as FeaturedFragment
    }

    @After
    fun close() {
        server.stop()
        CatalogueDb.instance?.close()
        CatalogueDb.instance = null
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun rows(): List<ViewGroup> = view<ViewGroup>(R.id.home_rows).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
    }

    private fun ViewGroup.find(id: Int): View = findViewById<View>(id)!!

    @Test
    fun showsTheBannerWithItsPlotTheLastWatchedChannelChipsAndRows() {
        open()
        // Waiting on the caption ensures the banner has its plot before the title and subtitle are
        // read.
        waitFor { text(R.id.hero_caption).isNotEmpty() }
        assertEquals("Recommended movie", text(R.id.hero_title))
        assertEquals("Deep Water", text(R.id.hero_subtitle))
        assertEquals("Divers map a flooded cave system below the desert.", text(R.id.hero_caption))
        // Newest movies and series with art, taken in turn.
        assertEquals(listOf("Deep Water", "Paper Planes", "The Long Road", "Harbour Lights", "Night Chase", "Cold Case Unit", "Office Hours"),
            home.slides.map { (it as BannerEntry).item.name })

        // The last watched channel, first in the seeded list, fills the info panel; the recent row
        // then holds only the channel watched before it.
        assertEquals("Stadium One", text(R.id.info_title))
        val recent = view<RecyclerView>(R.id.home_recent).adapter as HomeAdapter
        assertEquals(listOf("World News 24"), recent.items.map { (it as app.model.MediaItem).name })
        val chips = view<RecyclerView>(R.id.home_chips).adapter as ChipAdapter
        // Favourites comes first, then the channel count, then the News and Kids chips.
        assertEquals(listOf("Favourites", "Channels · 2", "News", "Kids"), chips.chips.map { (it as QuickChip).label })
        // A channels row, then rows for the Action and Drama categories.
        assertEquals(listOf("My channels", "Action", "Drama"), rows().map { (it.find(R.id.row_title) as TextView).text.toString() })
    }

    @Test
    fun aRowsAllOpensTheGridOfItsCategoryAndTheChannelsRowOpensLiveTv() {
        open()
        waitFor { rows().size == 3 }
        // Row 1 is the Action row; its All button replaces the screen with a grid of that
        // category.
        rows()[1].find(R.id.row_all_button).performClick()
        waitFor { top(activity) is HeaderFragment }
        val grid = top(activity) as HeaderFragment
        waitFor { (grid.binding.gridView as RecyclerView).adapter?.itemCount == 2 }
        assertEquals("Action", (grid.binding.titleView as TextView).text.toString())
        assertEquals("2 titles", (grid.binding.countView as TextView).text.toString())
        grid.binding.backButton.performClick()
        // Back returns the container to the same shell instance, checked by identity.
        waitFor { top(activity) === shell }

        rows()[0].find(R.id.row_all_button).performClick()
        // The channels row's All button switches the shell to its live section, read after one
        // looper pass.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Section.LIVE, shell.section)
    }

    @Test
    fun theFavouritesChipOpensTheFavouritesScreenWhichTakesTheFocus() {
        // A TV is never in touch mode: the remote moves the focus.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        open()
        // Chip holders exist only once the chip list is laid out, so the click waits for position
        // 0, the Favourites chip.
        waitFor { view<RecyclerView>(R.id.home_chips).findViewHolderForAdapterPosition(0) != null }
        view<RecyclerView>(R.id.home_chips).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { top(activity) is app.viewmodel.content.FavoritesFragment }
        // Out of touch mode the opened screen's view must hold the focus, so that remote keys
        // reach it.
        assertTrue(top(activity)!!.requireView().hasFocus())
    }

    @Test
    fun aCatalogueThatCannotSyncShowsTheError() {
        // Starting and then stopping a server gives a URL where nothing listens, so the catalogue
        // sync fails.
        val gone = XtreamServer.start(Path.of("stubs/xtream"), 0)
        gone.stop()
        open(gone)
        waitFor { view<View>(R.id.message).visibility == View.VISIBLE }
        assertEquals("Something went wrong", text(R.id.message))
    }
}
