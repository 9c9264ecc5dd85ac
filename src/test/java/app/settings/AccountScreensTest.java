package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.media.PlaybackProgress;
import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;
import app.media.ProgressStore;
import app.model.MediaType;
import app.views.ViewModelDelegate;

import com.dorvivel.tv.R;
import com.dorvivel.tv.data.backend.MountainBackend;
import com.dorvivel.tv.data.backend.ProviderProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendStub;
import stub.XtreamServer;

/** The account tab and the screens its menu opens, on the backend stand-in's profile of the demo account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScreensTest {
	private XtreamServer xtream;
	private BackendStub backend;
	private AppCompatActivity activity;
	private PlaylistSessionStore store;

	@Before
	public void setUp() throws Exception {
		xtream = XtreamServer.start(Path.of("stubs/xtream"), 0);
		backend = new BackendStub(Path.of("stubs/backend"), xtream.url());
		System.setProperty("mountain.backend.url", backend.start(0));
		Context context = RuntimeEnvironment.getApplication();
		ProviderProfile provider = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> new MountainBackend().checkStatus("demo", "demo", continuation));
		PlaylistProfile demo = PlaylistSessionStore.applyProfile(new PlaylistProfile("p1", "Demo", xtream.url(), "demo", "demo",
				null, null, null, null, null, Map.of(), Map.of(), List.of(), null), provider);
		PlaylistProfile trial = new PlaylistProfile("p2", "Trial", xtream.url(), "trial", "trial", null, null, null, null, null,
				Map.of(), Map.of(), List.of(), null);
		store = new PlaylistSessionStore(context);
		store.savePlaylists(List.of(demo, trial), "p1");
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		activity.setTheme(R.style.AppTheme);
		FrameLayout host = new FrameLayout(activity);
		host.setId(2131362273);
		activity.setContentView(host);
	}

	@After
	public void tearDown() {
		xtream.stop();
		backend.stop();
	}

	private <T extends Fragment> T show(T fragment) {
		activity.getSupportFragmentManager().beginTransaction().add(2131362273, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	private Fragment top() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(2131362273);
	}

	private static List<String> texts(ViewGroup group) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				out.add(((TextView) child).getText().toString());
			} else if (child instanceof ViewGroup) {
				out.addAll(texts((ViewGroup) child));
			}
		}
		return out;
	}

	/** The menu row whose title is title. */
	private static View row(AccountFragment account, String title) {
		LinearLayout menu = (LinearLayout) account.binding.content;
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (texts((ViewGroup) menu.getChildAt(i)).contains(title)) {
				return menu.getChildAt(i);
			}
		}
		throw new AssertionError(title + " not in the menu");
	}

	@Test
	public void headerShowsTheActivePlaylistAndAnotherCanBeMadeActive() {
		AccountFragment account = show(new AccountFragment());
		assertEquals("Demo", ((app.binding.InfoRowBinding) account.binding.header).subtitleView.getText().toString());
		row(account, activity.getString(R.string.menu_display_name)).performClick();
		PlaylistFragment playlists = (PlaylistFragment) top();
		List<String> cards = texts((ViewGroup) playlists.binding.channelList);
		assertTrue(cards.contains("Demo"));
		assertTrue(cards.contains("Trial"));
		((ViewGroup) playlists.binding.channelList).getChildAt(1).performClick();
		assertEquals("p2", store.getActiveId());
	}

	@Test
	public void deletingAPlaylistLeavesTheOthers() {
		PlaylistFragment playlists = show(new PlaylistFragment());
		// The inactive card (Trial) holds the only visible trash.
		((ViewGroup) playlists.binding.channelList).getChildAt(1).findViewById(2131362214).performClick();
		assertEquals(1, store.loadPlaylists().size());
		assertEquals("p1", store.getActiveId());
	}

	@Test
	public void noticesCountUnreadAndAreMarkedRead() {
		AccountFragment account = show(new AccountFragment());
		String notices = activity.getString(R.string.action_notifications);
		ViewModelDelegate noticesRow = ViewModelDelegate.bind(row(account, notices));
		assertEquals("2", ((TextView) noticesRow.label).getText().toString());
		row(account, notices).performClick();
		NoticesFragment screen = (NoticesFragment) top();
		assertTrue(texts((ViewGroup) screen.binding.channelList).toString().contains("New channels"));
		((TextView) screen.binding.channelTitle).performClick();
		assertEquals(2, store.getReadNoticeIds("p1").size());
		activity.getSupportFragmentManager().popBackStack();
		top();
		account.populateMenu();
		assertEquals(View.GONE, ((TextView) ViewModelDelegate.bind(row(account, notices)).label).getVisibility());
	}

	@Test
	public void languageChoiceIsSaved() {
		LanguageFragment language = show(new LanguageFragment());
		((ViewGroup) language.binding.channelList).getChildAt(1).performClick();
		assertEquals("ar", activity.getSharedPreferences("apex.locale", Context.MODE_PRIVATE).getString("tag", null));
	}

	@Test
	public void historyListsAMovieWatchedPartWay() {
		ProgressStore.helper.getInstance(activity).saveProgress(List.of(new PlaybackProgress("m1", MediaType.MOVIE, "Mountain Film",
				null, "http://x/movie/demo/demo/m1.mp4", 40_000L, 100_000L, 1L, null)));
		ProfileListFragment history = show(new ProfileListFragment());
		assertEquals(List.of("Mountain Film  ·  40%"), texts((ViewGroup) history.binding.channelList));
	}

	@Test
	public void recentChannelsClear() {
		activity.getSharedPreferences("mountain.recent", Context.MODE_PRIVATE).edit().putString("ids", "1,2").commit();
		RecentChannelsFragment recent = show(new RecentChannelsFragment());
		assertEquals("2 " + activity.getString(2131755146), ((TextView) recent.binding.seriesList).getText().toString());
		((TextView) recent.binding.channelTitle).performClick();
		assertNull(activity.getSharedPreferences("mountain.recent", Context.MODE_PRIVATE).getString("ids", null));
		assertEquals("0 " + activity.getString(2131755146), ((TextView) recent.binding.seriesList).getText().toString());
	}

	@Test
	public void resetAsksThenErasesThePlaylists() {
		AccountFragment account = show(new AccountFragment());
		((TextView) account.binding.footer).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(store.loadPlaylists().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(store.loadPlaylists().isEmpty());
	}
}
