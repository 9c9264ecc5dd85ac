package app.seasons

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogueRepository
import app.home.HomeBinding
import app.items.ItemCollector
import app.items.PlayerFragment
import app.media.AppDatabase
import app.media.PlaybackProgress
import app.media.PlaylistProfile
import app.media.PlaylistSessionStore
import app.media.ProgressStore
import app.model.MediaItem
import app.model.MediaType
import app.selection.CursorHelper
import app.theme.ThemeColors
import app.xtream.SortComparator
import com.dorvivel.tv.data.db.CatalogueDb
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.XtreamServer
import java.nio.file.Paths

/** The detail and favourites screens on the Xtream stand-in's catalogue (stubs/xtream). */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private lateinit var server: XtreamServer
    private lateinit var activity: AppCompatActivity
    private lateinit var catalogue: CatalogueRepository

    /** The app's singletons and AndroidX's view model factory would keep an earlier test's Application (and its server). */
    @Before
    fun setUp() {
        CatalogueDb.instance = null
        ProgressStore.instance = null
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        server = XtreamServer.start(Paths.get("stubs/xtream"), 0)
        val context = RuntimeEnvironment.getApplication()
        PlaylistSessionStore(context).savePlaylists(
            listOf(PlaylistProfile("p1", "Stand-in", server.url(), "demo", "demo", null, null, null, null, null, emptyMap(), emptyMap(), emptyList(), null)),
            "p1",
        )
        catalogue = CatalogueRepository(context)
        runBlocking(Dispatchers.IO) { catalogue.refreshIfStale(true) }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 2131362273 })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun item(type: MediaType, id: String): MediaItem =
        runBlocking(Dispatchers.IO) { catalogue.getStreamsByIds(type, listOf(id)) }.single()

    /** Idles the main looper until [done] holds (the info calls run on the IO dispatcher). */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun open(item: MediaItem): DetailFragment {
        CursorHelper.pendingItem = item
        val fragment = DetailFragment()
        activity.supportFragmentManager.beginTransaction().add(2131362273, fragment).commitNow()
        waitFor { !(fragment.viewModel.value as DetailViewModel).stateFlow.value.let { (it as DetailState).loading } }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun movieShowsTheServersPlotSharesNothingAndPlayStartsThePlayerOnItsUrl() {
        val fragment = open(item(MediaType.MOVIE, "201"))
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.plotText.visibility)
        assertEquals("A courier crosses three borders to deliver one last parcel.", binding.plotText.text.toString())
        assertEquals("Play", binding.playButton.text.toString())
        binding.shareButton.performClick()
        assertEquals("Sharing is not available on this device", ShadowToast.getTextOfLatestToast())
        binding.playButton.performClick()
        // The player is closed before the looper runs on: Robolectric's SurfaceView holder has no Surface for its frame capture.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlayerFragment })
        val request = ThemeColors.pendingRequest as ItemCollector
        assertEquals(server.url() + "/movie/demo/demo/201.mp4", request.item.streamUrl)
        activity.supportFragmentManager.popBackStackImmediate()
    }

    @Test
    fun seriesShowsItsSeasonsAndAChosenSeasonListsItsEpisodes() {
        val fragment = open(item(MediaType.SERIES, "301"))
        val binding = fragment.binding!!
        assertEquals(listOf("Season 1", "Season 2"), (0 until binding.seasonChips.childCount).map { (binding.seasonChips.getChildAt(it) as TextView).text.toString() })
        assertEquals("Play S1 · E1", binding.playButton.text.toString())
        binding.seasonChips.getChildAt(1).performClick()
        waitFor { (binding.episodeList.adapter as RecyclerView.Adapter<*>).itemCount == 2 && binding.playButton.text.contains("S2") }
        assertEquals("Play S2 · E1", binding.playButton.text.toString())
    }

    @Test
    fun resumeAppearsOnceTheMovieHasBeenWatched() {
        val movie = item(MediaType.MOVIE, "201")
        ProgressStore.Companion.getInstance(activity).saveProgress(listOf(PlaybackProgress(movie.id, MediaType.MOVIE, movie.name, null, movie.streamUrl, 60_000L, 600_000L, 1L, null)))
        val fragment = open(movie)
        assertEquals("Resume", fragment.binding!!.playButton.text.toString())
    }

    @Test
    fun favouriteTogglesAndTheFavouritesScreenListsItemsByType() {
        val fragment = open(item(MediaType.SERIES, "301"))
        fragment.binding!!.favoriteIcon.performClick()
        assertTrue(AppDatabase.getInstance(activity).isFavorite(fragment.item))
        fragment.binding!!.favoriteIcon.performClick()
        assertTrue(!AppDatabase.getInstance(activity).isFavorite(fragment.item))
        fragment.binding!!.favoriteIcon.performClick()
        AppDatabase.getInstance(activity).toggleFavourite(item(MediaType.MOVIE, "201"))

        val favourites = app.viewmodel.content.DetailFragment()
        activity.supportFragmentManager.beginTransaction().add(2131362273, favourites).commitNow()
        waitFor { favourites.getViewModel().stateFlow.value.let { !(it as app.viewmodel.content.FavoritesState).loading } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 items", favourites.binding!!.titleView.text.toString())
        val lists = favourites.binding!!.extra as HomeBinding
        assertEquals(View.GONE, (lists.channelTitle as TextView).visibility)
        assertEquals("Movies", (lists.movieTitle as TextView).text.toString())
        assertEquals(listOf("201"), ((lists.adapter as RecyclerView).adapter as app.channels.MediaItemAdapter).currentList.map { (it as MediaItem).id })
        assertEquals(listOf("301"), ((lists.seriesList as RecyclerView).adapter as app.channels.MediaItemAdapter).currentList.map { (it as MediaItem).id })
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun seasonKeysSortNumericallyWithOthersLast() {
        assertEquals(listOf("1", "2", "10", "x"), listOf("10", "x", "2", "1").sortedWith(SortComparator(0) as Comparator<String>))
    }
}
