/*
 * Drives the detail screen and the favourites screen under Robolectric against an XtreamServer
 * serving stubs/xtream, whose catalogue is synced into CatalogueRepository before each test. setUp
 * activates a playlist on the server's URL, refreshes the catalogue on the IO dispatcher and hosts
 * a bare activity with one FrameLayout container. item reads a stream back from that catalogue,
 * and open hands it to DetailFragment through CursorHelper.pendingItem before adding the fragment,
 * waiting for loading to end and idling the main looper. Each test then asserts on the bound
 * views, the stores or the stored player request, and tearDown destroys the activity and stops the
 * server.
 */
package app.seasons

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogueRepository
import app.channels.LiveTvTest
import app.home.HomeBinding
import app.items.PlayerRequest
import app.items.PlayerFragment
import app.media.FavouritesStore
import app.media.PlaybackProgress
import app.media.ProgressStore
import app.model.MediaItem
import app.model.MediaType
import app.selection.CursorHelper
import app.theme.ThemeColors
import app.xtream.SortComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.XtreamServer
import java.nio.file.Paths

/** The detail and favourites screens on the Xtream stand-in's catalogue (stubs/xtream). */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private lateinit var server: XtreamServer
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity
    private lateinit var catalogue: CatalogueRepository

    @Before
    fun setUp() {
        // Runs before the server and catalogue are set up, so whatever it resets is reset before
        // this test creates its own state.
        LiveTvTest.forgetTheLastTest()
        // Port 0 is passed, so the address in use is always read back through server.url() rather
        // than assumed.
        server = XtreamServer.start(Paths.get("stubs/xtream"), 0)
        val context = RuntimeEnvironment.getApplication()
        LiveTvTest.activatePlaylist(context, server.url())
        catalogue = CatalogueRepository(context)
        // Blocking on the IO dispatcher makes the test thread wait for the sync to finish, which
        // item() depends on for every lookup.
        runBlocking(Dispatchers.IO) { catalogue.refreshIfStale(true) }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
        // The container gets the same id that open and the favourites test pass to add, so every
        // fragment lands in this FrameLayout.
        activity.setContentView(FrameLayout(activity).apply { id = 2131362273 })
    }

    @After
    fun tearDown() {
        // Walks the activity through pause, stop and destroy so its fragments are torn down before
        // the server goes away.
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * single() fails the test if the catalogue holds no stream or several streams for this type
     * and id.
     */
    private fun item(type: MediaType, id: String): MediaItem =
        runBlocking(Dispatchers.IO) { catalogue.getStreamsByIds(type, listOf(id)) }.single()

    private fun open(item: MediaItem): DetailFragment {
        // The item reaches the fragment through this shared field, so it must be set before the
        // fragment is created and added.
        CursorHelper.pendingItem = item
        val fragment = DetailFragment()
        activity.supportFragmentManager.beginTransaction().add(2131362273, fragment).commitNow()
        // Polls until the DetailViewModel's state leaves loading; the idle after it runs UI work
        // posted on loading, so the binding is filled before the assertions read it.
        LiveTvTest.waitFor { !(fragment.viewModel.value as DetailViewModel).stateFlow.value.let { (it as DetailState).loading } }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun movieShowsTheServersPlotAndCategorySharesNothingAndPlayStartsThePlayerOnItsUrl() {
        // The name is given a trailing year in parentheses; the title view is expected without it
        // and the year view with it alone.
        val fragment = open(item(MediaType.MOVIE, "201").copy(name = "The Long Road (2019)"))
        val binding = fragment.binding!!
        assertEquals("The Long Road", binding.titleText.text.toString())
        assertEquals("2019", binding.yearText.text.toString())
        assertEquals(View.VISIBLE, binding.plotText.visibility)
        assertEquals("A courier crosses three borders to deliver one last parcel.", binding.plotText.text.toString())
        // The category line goes under its label, which keeps its own text.
        LiveTvTest.waitFor { fragment.loadedCategoryName != null }
        assertEquals("Genre", binding.metaLabel.text.toString())
        // Only the category at the start and the date at the end are fixed; the text between them
        // is not checked.
        assertTrue(binding.metaText.text.toString().let { it.startsWith("Action · ") && it.endsWith(" 2019-01-01") })
        assertEquals("Play", binding.playButton.text.toString())
        binding.shareButton.performClick()
        assertEquals("Sharing is not available on this device", ShadowToast.getTextOfLatestToast())
        binding.playButton.performClick()
        // The player is closed before the looper runs on: Robolectric's SurfaceView holder has no Surface for its frame capture.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlayerFragment })
        // The play click stores its request in ThemeColors.pendingRequest; its URL joins the
        // server URL, the movie path with the demo/demo segments and the stream id 201 with an mp4
        // extension.
        val request = ThemeColors.pendingRequest as PlayerRequest
        assertEquals(server.url() + "/movie/demo/demo/201.mp4", request.item.streamUrl)
        // The player is popped at once so it is gone before tearDown lets the looper run.
        activity.supportFragmentManager.popBackStackImmediate()
    }

    @Test
    fun seriesShowsItsSeasonsAndAChosenSeasonListsItsEpisodes() {
        val fragment = open(item(MediaType.SERIES, "301"))
        val binding = fragment.binding!!
        // Reads every chip's text in child order; this series has two seasons, numbered 1 and 2.
        assertEquals(listOf("Season 1", "Season 2"), (0 until binding.seasonChips.childCount).map { (binding.seasonChips.getChildAt(it) as TextView).text.toString() })
        // With no saved progress the play button names the first episode of the first season.
        assertEquals("Play S1 · E1", binding.playButton.text.toString())
        // Episode titles drop the series name that leads them.
        assertEquals(listOf("Arrival", "The Net"), (binding.episodeList.adapter as EpisodeAdapter).currentList.map { (it as MediaItem).name })
        // Choosing the second chip updates the list and the button asynchronously, hence the wait
        // on both an item count of 2 and an S2 label.
        binding.seasonChips.getChildAt(1).performClick()
        LiveTvTest.waitFor { (binding.episodeList.adapter as RecyclerView.Adapter<*>).itemCount == 2 && binding.playButton.text.contains("S2") }
        assertEquals("Play S2 · E1", binding.playButton.text.toString())
    }

    @Test
    fun resumeAppearsOnceTheMovieHasBeenWatched() {
        val movie = item(MediaType.MOVIE, "201")
        // Saves 60,000 ms watched of a 600,000 ms movie under its id before opening, so the detail
        // screen labels its button Resume.
        ProgressStore.Companion.getInstance(activity).saveProgress(listOf(PlaybackProgress(movie.id, MediaType.MOVIE, movie.name, null, movie.streamUrl, 60_000L, 600_000L, 1L, null)))
        val fragment = open(movie)
        assertEquals("Resume", fragment.binding!!.playButton.text.toString())
    }

    @Test
    fun favouriteTogglesAndTheFavouritesScreenListsItemsByType() {
        val fragment = open(item(MediaType.SERIES, "301"))
        // Three clicks toggle on, off, on, so the series ends as a favourite; adding movie 201
        // directly then gives one favourite of each type.
        fragment.binding!!.favoriteIcon.performClick()
        assertTrue(FavouritesStore.getInstance(activity).isFavorite(fragment.item))
        fragment.binding!!.favoriteIcon.performClick()
        assertTrue(!FavouritesStore.getInstance(activity).isFavorite(fragment.item))
        fragment.binding!!.favoriteIcon.performClick()
        FavouritesStore.getInstance(activity).toggleFavourite(item(MediaType.MOVIE, "201"))

        val favourites = app.viewmodel.content.FavoritesFragment()
        activity.supportFragmentManager.beginTransaction().add(2131362273, favourites).commitNow()
        // Waits for the favourites state to finish loading, then idles so the lists are bound.
        LiveTvTest.waitFor { favourites.getViewModel().stateFlow.value.let { !(it as app.viewmodel.content.FavoritesState).loading } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 items", favourites.binding!!.titleView.text.toString())
        val lists = favourites.binding!!.extra as HomeBinding
        // No channel is a favourite, so the channel section's title is hidden.
        assertEquals(View.GONE, (lists.channelTitle as TextView).visibility)
        assertEquals("Movies", (lists.movieTitle as TextView).text.toString())
        // Each type has its own list: the movie adapter holds only 201 and the series list only
        // 301.
        assertEquals(listOf("201"), ((lists.adapter as RecyclerView).adapter as app.channels.MediaItemAdapter).currentList.map { (it as MediaItem).id })
        assertEquals(listOf("301"), ((lists.seriesList as RecyclerView).adapter as app.channels.MediaItemAdapter).currentList.map { (it as MediaItem).id })
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun seasonKeysSortNumericallyWithOthersLast() {
        // Numeric keys order by value, 2 before 10 unlike plain string order, and the non-numeric
        // key goes after them.
        assertEquals(listOf("1", "2", "10", "x"), listOf("10", "x", "2", "1").sortedWith(SortComparator(0) as Comparator<String>))
    }
}
