/*
 * Robolectric tests of PlayerFragment opened from a Live TV ChannelListFragment and playing
 * streams from the local Xtream server. Before each test, LiveTvTest resets static state and
 * activates a playlist for the server; an activity is then set up with a container holding the
 * channel list, and the test waits for its two channels. Opening playback puts a PlayerFragment
 * into that same container, where shown looks it up. The server and the player's threads run in
 * real time while Robolectric's main looper runs on its own clock, so runFor and asked advance
 * that clock in steps while checking the server's request log under its lock. The tests cover
 * channel keys and the channels panel, group selection, stream retry limits, moving on to the next
 * movie, and resume positions.
 */
package app.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.PlaybackException;

import app.channels.ChannelListFragment;
import app.channels.LiveTvTest;
import app.media.CodecHelper;
import app.media.ProgressStore;
import app.model.MediaItem;
import app.model.MediaType;
import app.player.PlayerEventListener;
import app.player.StreamPlayer;
import app.theme.ThemeColors;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.XtreamServer;

/** The player on the Xtream stand-in's streams, opened from Live TV as a user opens it: keys, retries, resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land")
public class PlayerTest {
    private XtreamServer server;
    private ActivityController<AppCompatActivity> controller;
    private FragmentManager manager;
    private ChannelListFragment live;

    @Before
    public void open() throws Exception {
        LiveTvTest.forgetTheLastTest();
        server = XtreamServer.start(Path.of("stubs/xtream"), 0);
        LiveTvTest.activatePlaylist(RuntimeEnvironment.getApplication(), server.url());
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout root = new FrameLayout(controller.get());
        root.setId(2131362273);
        controller.get().setContentView(root);
        manager = controller.get().getSupportFragmentManager();
        live = new ChannelListFragment();
        manager.beginTransaction().add(2131362273, live).commitNow();
        // The list loads from the server in the background, and the tests index its channels, so
        // both must be there first.
        LiveTvTest.waitFor(() -> live.channels.size() == 2);
    }

    @After
    public void close() {
        // The activity is driven through pause, stop and destroy before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    private PlayerFragment shown() {
        // Pending fragment transactions run first, so a player just opened or closed is already
        // reflected; null means the container holds something else.
        manager.executePendingTransactions();
        return manager.findFragmentById(2131362273) instanceof PlayerFragment ? (PlayerFragment) manager.findFragmentById(2131362273) : null;
    }

    private int requests(String path) {
        synchronized (server.log) {
            // Counts log entries equal to "GET " plus the path; the read holds the log's lock
            // because the server may write to it meanwhile.
            return (int) server.log.stream().filter(("GET " + path)::equals).count();
        }
    }

    /** Lets the main looper's clock run on while the stand-in and the player's own threads work in real time. */
    private static void runFor(long ms, BooleanSupplier until) throws InterruptedException {
        // Each step advances the looper clock 100 ms and sleeps 30 ms of real time; runFor(10_000,
        // ...) allows up to 100 steps and returns early once until holds, never failing by itself.
        for (long t = 0; t < ms && !until.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The player's thread keeps the main looper's clock, so that clock runs on while the stream is asked for. */
    private void asked(String path, int times) throws InterruptedException {
        runFor(10_000, () -> requests(path) >= times);
        // Counts all requests since the test began, so it requires at least times requests in
        // total.
        assertTrue(requests(path) >= times);
    }

    private boolean key(PlayerFragment player, int code) {
        return player.handleKey(code, player.playerController);
    }

    @Test
    public void aChannelPlaysItsStreamTheChannelKeysAndPanelSwitchItAndBackCloses() throws Exception {
        // Channel 0 is World News 24, id 101.
        live.startPlayback((MediaItem) live.channels.get(0));
        PlayerFragment player = shown();
        assertEquals("World News 24", player.binding.titleText.getText().toString());
        asked("/live/demo/demo/101.m3u8", 1);
        // isPlaying is the stop condition, so the loop ends as soon as playback starts.
        runFor(10_000, player.playerController.player.exoPlayer::isPlaying);
        assertTrue(player.playerController.player.exoPlayer.isPlaying());

        // Channel up moves from 101 to 102 and reports the key as handled; the next press wraps
        // back to 101, since the list holds two channels.
        assertTrue(key(player, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals("102", player.currentItem.id);
        assertEquals("Morning Report", player.binding.titleText.getText().toString());
        asked("/live/demo/demo/102.m3u8", 1);
        key(player, KeyEvent.KEYCODE_CHANNEL_UP);
        assertEquals("101", player.currentItem.id);
        key(player, KeyEvent.KEYCODE_CHANNEL_DOWN);
        assertEquals("102", player.currentItem.id);
        // Each switch is recorded in the recent channels, newest first, so the last two are 102,
        // then 101.
        assertEquals(List.of("102", "101"), ThemeColors.recentChannels(controller.get()).subList(0, 2));

        // The channels panel: a channel of the list plays.
        player.binding.channelsChip.performClick();
        // The panel binds its rows after opening; two children match the two channels.
        runFor(3000, () -> player.binding.relatedList.getChildCount() == 2);
        player.binding.relatedList.getChildAt(0).performClick();
        assertEquals("101", player.currentItem.id);
        // Channel 101 was already asked for earlier in this test, so two is the minimum in total,
        // not two new requests.
        asked("/live/demo/demo/101.m3u8", 2);

        controller.get().getOnBackPressedDispatcher().onBackPressed();
        // Back removes the player from the container and clears its controller.
        assertNull(shown());
        assertNull(player.playerController);
    }

    @Test
    public void aGroupChosenInThePanelShowsItsOwnItems() throws Exception {
        MediaItem movie = new MediaItem("201", "The Long Road", server.url() + "/movie/demo/demo/201.mp4", MediaType.MOVIE,
                "10", null, null, null, null, null, null, null, null, null, 0);
        MediaItem other = new MediaItem("203", "Deep Water", server.url() + "/movie/demo/demo/203.mp4", MediaType.MOVIE,
                "11", null, null, null, null, null, null, null, null, null, 0);
        CodecHelper.showPlayer(live, movie, List.of(new MediaGroup("10", "Action", List.of(movie)),
                new MediaGroup("11", "Drama", List.of(other))), null);
        PlayerFragment player = shown();
        // What a click on the second group's row hands on.
        player.groupAdapter.onSelect.invoke(1);
        // Index 1 switches the panel's title to the second group, Drama.
        assertEquals("Drama", player.binding.groupTitle.getText().toString());
    }

    @Test
    public void aFailingStreamIsAskedForWithinItsBudgetThenShowsTheErrorAndPlayRetries() throws Exception {
        // A channel the server does not hold (the stand-in answers 404).
        live.startPlayback(new MediaItem("109", "Gone", server.url() + "/live/demo/demo/109.m3u8", MediaType.LIVE,
                "1", null, null, null, null, null, null, null, null, null, 0));
        PlayerFragment player = shown();
        String stream = "/live/demo/demo/109.m3u8";
        // Three tries before the first frame, one more round after the give-up, then the message; each try asks four
        // times (Media3's loader asks again three times after an HTTP error).
        runFor(40_000, () -> player.binding.statusText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, player.binding.statusText.getVisibility());
        // 24 is six tries of four requests each; running another 3 s with no stop condition adds
        // none, so the retries have stopped once the message is up.
        assertEquals(24, requests(stream));
        runFor(3000, () -> false);
        assertEquals(24, requests(stream));
        // With the message up, play asks for the stream again.
        key(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // At least one request beyond the 24 shows that play started a new try.
        asked(stream, 25);

        // Once a frame was shown, lost connections are asked for again with no limit and spend no retries.
        StreamPlayer stream2 = player.playerController.player;
        // connected is set by hand, so the listener treats the stream as one that has already
        // shown a frame.
        stream2.connected = true;
        int retries = stream2.retryCount;
        PlayerEventListener listener = new PlayerEventListener(stream2);
        for (int i = 0; i < 7; i++) {
            // Seven network-failure errors go through a fresh listener bound to the same
            // StreamPlayer.
            listener.onPlayerError(new PlaybackException("lost", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
        }
        assertEquals(7, stream2.connectionLossCount);
        assertEquals(retries, stream2.retryCount);
        assertTrue(stream2.reconnecting);
    }

    @Test
    public void aMovieThatEndsOffersTheNextOfItsGroupAndTheLastOneClosesThePlayer() throws Exception {
        MediaItem first = new MediaItem("201", "The Long Road", server.url() + "/movie/demo/demo/201.mp4", MediaType.MOVIE,
                "10", null, null, null, null, null, null, null, null, null, 0);
        MediaItem second = new MediaItem("202", "Night Chase", server.url() + "/movie/demo/demo/202.mkv", MediaType.MOVIE,
                "10", null, null, null, null, null, null, null, null, null, 0);
        // Both movies are in group 10, Action; the first plays, and the second is the one after it
        // in the group.
        CodecHelper.showPlayer(live, first, List.of(new MediaGroup("10", "Action", List.of(first, second))), null);
        PlayerFragment player = shown();
        asked("/movie/demo/demo/201.mp4", 1);
        // The stand-in's clip is short: at its end the next movie is offered.
        runFor(20_000, () -> player.binding.nextPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, player.binding.nextPanel.getVisibility());
        // Choosing the next chip switches to movie 202 and asks for its mkv stream.
        player.binding.nextChip.performClick();
        assertEquals("202", player.currentItem.id);
        asked("/movie/demo/demo/202.mkv", 1);
        // 202 is the group's last item, so when it ends the player closes and leaves the
        // container.
        runFor(20_000, () -> shown() == null);
        assertNull(shown());
    }

    @Test
    public void aMovieLeftPartWayResumesThereAShortOneIsNotKeptAndAFinishedOneIsForgotten() throws Exception {
        ProgressStore store = ProgressStore.Companion.getInstance(controller.get());
        MediaItem movie = new MediaItem("201", "The Long Road", server.url() + "/movie/demo/demo/201.mp4", MediaType.MOVIE,
                "10", null, null, null, null, null, null, null, null, null, 0);
        MediaItem other = new MediaItem("202", "Night Chase", server.url() + "/movie/demo/demo/202.mkv", MediaType.MOVIE,
                "10", null, null, null, null, null, null, null, null, null, 0);

        // Two fast-forwards, then back: the position is kept and the next open starts there.
        CodecHelper.showPlayer(live, movie, List.of(), null);
        PlayerFragment player = shown();
        // Starting from zero, two presses leave the position at 60 000 ms, which the back press
        // saves in the ProgressStore.
        key(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        key(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertNull(shown());
        assertEquals(60_000L, store.getPositionMs(movie));

        // Under 15 s nothing is kept.
        CodecHelper.showPlayer(live, other, List.of(), null);
        shown();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertNull(shown());
        // Closed at once, the second movie never passes the threshold, so its stored position
        // reads 0.
        assertEquals(0L, store.getPositionMs(other));

        CodecHelper.showPlayer(live, movie, List.of(), null);
        PlayerFragment again = shown();
        // Reopening the first movie takes 60 000 ms as its resume position, and the player has
        // already sought there.
        assertEquals(60_000L, again.resumePosition);
        assertEquals(60_000L, again.playerController.player.exoPlayer.getCurrentPosition());
        // The stand-in's clip is short: played to its end, the movie leaves the history and the player closes.
        runFor(20_000, () -> shown() == null);
        assertNull(shown());
        // Once the movie has finished, its stored position reads 0 and no progress entry with id
        // 201 remains.
        assertEquals(0L, store.getPositionMs(movie));
        assertFalse(store.loadProgress().stream().anyMatch(p -> ((app.media.PlaybackProgress) p).progressId.equals("201")));
    }
}
