/*
 * Runs ChannelListFragment in a landscape Robolectric activity against a local XtreamServer. It
 * checks categories and counts, the channel list, preview and play on click, the favourite toggle
 * on long click, and the recent row. Before each test, forgetTheLastTest clears static singletons,
 * a held sync mutex and the cached view-model factory. Then the server starts, activatePlaylist
 * saves the active playlist, and the fragment is added and awaited until its first category's two
 * channels load. waitFor alternates looper idles with short sleeps because loading runs on
 * background threads.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.items.PlayerFragment;
import app.catalog.CatalogueRepository;
import app.media.FavouritesStore;
import app.media.ProgressStore;
import app.model.Category;
import app.model.MediaItem;
import app.theme.ThemeColors;

import com.dorvivel.tv.data.db.CatalogueDb;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import kotlin.Unit;
import kotlinx.coroutines.sync.Mutex;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.XtreamServer;

/** Live TV on the Xtream stand-in's catalogue: categories with counts, channels, preview, play, favourite, recent row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land")
public class LiveTvTest {
    private XtreamServer server;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private ChannelListFragment fragment;

    /** Saves the stand-in's demo account as the active playlist, the way the login screen leaves it. */
    public static void activatePlaylist(Context context, String url) throws Exception {
        // The playlist is stored as a one-element JSON array under "playlists", with "active_id"
        // naming it. commit writes synchronously, so the fragment created afterwards can read it.
        JSONObject playlist = new JSONObject().put("id", "p1").put("name", "Demo").put("server", url)
                .put("username", "demo").put("password", "demo");
        context.getSharedPreferences("apex.session", Context.MODE_PRIVATE).edit()
                .putString("playlists", new JSONArray().put(playlist).toString()).putString("active_id", "p1").commit();
    }

    /** Idles the main looper until the condition holds; the catalogue loads on background threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds, pass before the final check fails with
        // "timed out".
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle delivers main-thread work posted by the final background step before the
        // condition is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * What one test leaves in static fields, which the next test in this JVM would meet: databases and stores of the last
     * test's Application, and a sync lock held by a sync whose looper is gone.
     */
    public static void forgetTheLastTest() throws Exception {
        if (CatalogueDb.instance != null) {
            // The database is closed before it is dropped, so its connection does not carry into
            // the next test.
            CatalogueDb.instance.close();
            CatalogueDb.instance = null;
        }
        CatalogueRepository.Companion.setInstance(null);
        ProgressStore.instance = null;
        // The field is private, so it is cleared through reflection with setAccessible.
        Field favourites = FavouritesStore.class.getDeclaredField("instance");
        favourites.setAccessible(true);
        favourites.set(null, null);
        Field lock = CatalogueRepository.class.getDeclaredField("mutex");
        lock.setAccessible(true);
        Mutex mutex = (Mutex) lock.get(null);
        if (mutex.isLocked()) {
            // unlock with a null owner releases a lock taken without an owner. Mutex.unlock throws
            // on an unlocked mutex, hence the isLocked check.
            mutex.unlock(null);
        }
        // AndroidViewModelFactory caches a single instance holding an Application. Clearing
        // sInstance makes the next lookup build one for this test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @Before
    public void open() throws Exception {
        forgetTheLastTest();
        server = XtreamServer.start(Path.of("stubs/xtream"), 0);
        activatePlaylist(RuntimeEnvironment.getApplication(), server.url());
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        // The root takes the id the fragment uses as its container, so the PlayerFragment it opens
        // later lands in this same container.
        root.setId(2131362273);
        activity.setContentView(root);
        fragment = new ChannelListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(2131362273, fragment).commitNow();
        // Setup waits for the first category's two channels, so every test starts from a loaded
        // list.
        waitFor(() -> fragment.channels.size() == 2);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private View channelRow(int position) throws InterruptedException {
        RecyclerView list = fragment.binding.channelList;
        waitFor(() -> {
            // The list is measured and laid out by hand so RecyclerView binds rows in the test.
            // The wait repeats this until the row at the position has a holder.
            list.measure(960, 540);
            list.layout(0, 0, 960, 540);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsCategoriesWithCountsAndTheFirstCategorysChannels() {
        // The served catalogue has 3 categories, with News first. Category 1 holds 2 channels and
        // category 3 holds 1.
        assertEquals("3 categories", fragment.binding.headerText.getText().toString());
        assertEquals(3, fragment.categories.size());
        assertEquals("News", ((Category) fragment.categories.get(0)).name);
        assertEquals(Integer.valueOf(2), fragment.channelCounts.get("1"));
        assertEquals(Integer.valueOf(1), fragment.channelCounts.get("3"));
        assertEquals("2 channels", fragment.binding.channelCount.getText().toString());
        assertEquals("World News 24", ((MediaItem) fragment.channels.get(0)).name);
    }

    @Test
    public void selectingACategoryListsItsChannelsAndReselectingLeavesThemAlone() throws Exception {
        // Sports is left for Kids while its load runs: the stopped load writes no count of its own.
        List<String> counts = new ArrayList<>();
        // Every text set on the channel count is recorded, so a "0 channels" written by the
        // abandoned load would be caught. ArrayList.add always returns true, so the lambda always
        // returns Unit.
        TextViewKt.doAfterTextChanged(fragment.binding.channelCount, text -> counts.add(String.valueOf(text)) ? Unit.INSTANCE : null);
        fragment.selectCategory(1);
        // The category is focused first, as on the remote: the focused row selects its category.
        fragment.binding.categoryList.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        fragment.selectCategory(2);
        waitFor(() -> fragment.channels.size() == 1);
        // The message lists every recorded count if the check fails.
        assertFalse(counts.toString(), counts.contains("0 channels"));
        assertEquals("Cartoon Corner", ((MediaItem) fragment.channels.get(0)).name);
        assertEquals(2, fragment.categoryAdapter.selectedPosition);
        Object loaded = fragment.channels;
        fragment.selectCategory(2);
        // Selecting the already selected category keeps the very same list object, as the identity
        // check shows.
        assertTrue(loaded == fragment.channels);
    }

    @Test
    public void firstClickPreviewsSecondPlaysAndTheRecentRowFills() throws Exception {
        assertEquals(0, fragment.binding.recentContainer.getChildCount());
        // The first click selects channel 101 and starts its preview without opening the player.
        channelRow(0).performClick();
        assertEquals("101", fragment.selectedChannel.id);
        assertNotNull(fragment.previewPlayer);
        assertEquals("World News 24", fragment.binding.channelName.getText().toString());
        // A second click on the selected row opens PlayerFragment in the activity's container.
        channelRow(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131362273) instanceof PlayerFragment);
        // The played channel's id comes first in the recent list.
        assertEquals("101", ThemeColors.recentChannels(activity).get(0));
        // No preview plays behind the player; back on Live TV the row and the preview come back.
        assertNull(fragment.previewPlayer);
        // popBackStackImmediate leaves the player. The recent row fills afterwards, so the test
        // waits for its one child.
        activity.getSupportFragmentManager().popBackStackImmediate();
        LinearLayout recent = fragment.binding.recentContainer;
        waitFor(() -> recent.getChildCount() == 1);
        assertNotNull(fragment.previewPlayer);
    }

    @Test
    public void longClickTogglesTheFavourite() throws Exception {
        MediaItem channel = (MediaItem) fragment.channels.get(0);
        FavouritesStore favourites = FavouritesStore.Companion.getInstance(activity);
        // The toggle is compared with the state before, so the test holds whether or not the
        // channel started as a favourite.
        boolean before = favourites.contains(channel);
        channelRow(0).performLongClick();
        assertEquals(!before, favourites.contains(channel));
        channelRow(0).performLongClick();
        assertEquals(before, favourites.contains(channel));
        // Long clicks toggle the favourite without starting a preview.
        assertFalse(fragment.previewPlayer != null);
    }
}
