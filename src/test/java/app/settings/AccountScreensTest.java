/*
 * Exercises the account tab and the screens its menu rows open under Robolectric, with two servers
 * started for each test: an XtreamServer on stubs/xtream and a BackendStub on stubs/backend whose
 * URL is set in the mountain.backend.url system property. setUp fetches the demo account's
 * provider profile, passes playlist p1 through applyProfile with it, saves p1 and p2 with p1
 * active and shows an AccountFragment in a FrameLayout host. The helpers find a menu row by any
 * text inside it, click it and return the fragment then in the host, while sync fills the
 * catalogue database for chosen playlists. tearDown stops both servers, closes the shared database
 * and clears the app locales so later tests start in the default language.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;

import app.catalog.CatalogueRepository;
import app.media.PlaybackProgress;
import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;
import app.media.ProgressStore;
import app.model.MediaType;
import app.theme.ThemeColors;
import app.views.AccountBinding;

import com.dorvivel.tv.ApexApp;
import com.dorvivel.tv.R;
import com.dorvivel.tv.data.db.CatalogueDb;
import com.dorvivel.tv.data.backend.MountainBackend;
import com.dorvivel.tv.data.backend.ProviderProfile;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendStub;
import stub.XtreamServer;

/**
 * The account tab and the screens its menu opens, each reached by its menu row, on the backend stand-in's profile of
 * the demo account (active) beside the trial account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScreensTest {
	private XtreamServer xtream;
	private BackendStub backend;
	private AppCompatActivity activity;
	private PlaylistSessionStore store;
	private AccountFragment account;

	@Before
	public void setUp() throws Exception {
		// The database singleton is cleared so this test opens its own database instead of reusing
		// one from an earlier test; tearDown closes it again.
		CatalogueDb.instance = null;
		xtream = XtreamServer.start(Path.of("stubs/xtream"), 0);
		backend = new BackendStub(Path.of("stubs/backend"), xtream.url());
		// The backend's URL is set as this property before the first MountainBackend is
		// constructed below.
		System.setProperty("mountain.backend.url", backend.start(0));
		Context context = RuntimeEnvironment.getApplication();
		// checkStatus is a suspend function, so Java calls it through runBlocking with the
		// continuation passed explicitly; it yields the demo account's profile.
		ProviderProfile provider = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> new MountainBackend().checkStatus("demo", "demo", continuation));
		// Only p1 is passed through applyProfile with the fetched profile; p2 is built without
		// one.
		PlaylistProfile demo = PlaylistSessionStore.applyProfile(new PlaylistProfile("p1", "Demo", xtream.url(), "demo", "demo",
				null, null, null, null, null, Map.of(), Map.of(), List.of(), null), provider);
		PlaylistProfile trial = new PlaylistProfile("p2", "Trial", xtream.url(), "trial", "trial", null, null, null, null, null,
				Map.of(), Map.of(), List.of(), null);
		store = new PlaylistSessionStore(context);
		// Saved as Demo then Trial with p1 active, which fixes the card order the playlist tests
		// click by index.
		store.savePlaylists(List.of(demo, trial), "p1");
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		activity.setTheme(R.style.AppTheme);
		FrameLayout host = new FrameLayout(activity);
		host.setId(2131362273);
		activity.setContentView(host);
		// Every test starts with the account tab already added and the main looper idled.
		account = show(new AccountFragment());
	}

	@After
	public void tearDown() {
		xtream.stop();
		backend.stop();
		if (CatalogueDb.instance != null) {
			CatalogueDb.instance.close();
		}
		AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
	}

	/** Syncs the catalogue of each playlist id in turn, as the app does for the active one; p1 ends active. */
	private void sync(String... ids) throws Exception {
		for (String id : ids) {
			// Each id is made active before its refresh; the progress callback ignores its type
			// and count.
			store.setActive(id);
			BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
					new CatalogueRepository(activity).refreshIfStale(true, (type, count) -> Unit.INSTANCE, continuation));
		}
		store.setActive("p1");
	}

	/**
	 * Counts one playlist's catalogue rows through the suspend DAO method on IO; it throws a
	 * NullPointerException if no database instance has been created yet.
	 */
	private static int streams(String playlistId) throws Exception {
		return (Integer) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
				CatalogueDb.instance.streamDao().countStreams(playlistId, continuation));
	}

	/** Idles the main looper until the condition holds; the catalogue is read and written on background threads. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 seconds, each idling the main looper so results
		// posted from background work are delivered.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Clicks the menu row whose title is title and returns the screen it opened. */
	private Fragment open(String title) {
		// top() idles so the transaction the click posted runs, then returns the screen now in the
		// host.
		row(account, title).performClick();
		return top();
	}

	private <T extends Fragment> T show(T fragment) {
		// commitNow adds the fragment synchronously; the idle then runs work the fragment posted
		// while creating its views.
		activity.getSupportFragmentManager().beginTransaction().add(2131362273, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	private Fragment top() {
		shadowOf(Looper.getMainLooper()).idle();
		// Returns whatever fragment occupies the host container, which after a menu click is the
		// screen it opened.
		return activity.getSupportFragmentManager().findFragmentById(2131362273);
	}

	/**
	 * Collects texts depth first in child order and skips views that are neither TextView nor
	 * ViewGroup; a row holding an icon and a layout with a title and a value yields [title,
	 * value].
	 */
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
		// A row matches if the title appears anywhere among its texts, and the first matching row
		// wins.
		LinearLayout menu = (LinearLayout) account.binding.content;
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (texts((ViewGroup) menu.getChildAt(i)).contains(title)) {
				return menu.getChildAt(i);
			}
		}
		// A missing row fails the test with its title in the message.
		throw new AssertionError(title + " not in the menu");
	}

	@Test
	public void headerShowsTheActivePlaylistAndAnotherCanBeMadeActive() {
		// The header subtitle carries the active playlist's name, Demo for p1.
		assertEquals("Demo", ((app.binding.InfoRowBinding) account.binding.header).subtitleView.getText().toString());
		PlaylistFragment playlists = (PlaylistFragment) open(activity.getString(R.string.menu_display_name));
		List<String> cards = texts((ViewGroup) playlists.binding.channelList);
		assertTrue(cards.contains("Demo"));
		assertTrue(cards.contains("Trial"));
		((ViewGroup) playlists.binding.channelList).getChildAt(1).performClick();
		// The second card is Trial, so clicking it must leave p2 as the store's active id.
		assertEquals("p2", store.getActiveId());
	}

	@Test
	public void deletingAPlaylistDropsItsCatalogueAndLeavesTheOthers() throws Exception {
		// p2 is synced first and p1 last, so both playlists have rows and p1 ends active.
		sync("p2", "p1");
		assertTrue(streams("p2") > 0);
		PlaylistFragment playlists = (PlaylistFragment) open(activity.getString(R.string.menu_display_name));
		// The inactive card (Trial) holds the only visible trash.
		((ViewGroup) playlists.binding.channelList).getChildAt(1).findViewById(2131362214).performClick();
		// Trial leaves the saved list at once and p1 stays active.
		assertEquals(1, store.loadPlaylists().size());
		assertEquals("p1", store.getActiveId());
		// The catalogue rows go in the background, so the p2 count is polled; the checked
		// exception is wrapped in an AssertionError to fit BooleanSupplier.
		waitFor(() -> {
			try {
				return streams("p2") == 0;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// The active playlist's catalogue survives the other playlist's deletion.
		assertTrue(streams("p1") > 0);
	}

	@Test
	public void noticesCountUnreadAndAreMarkedRead() {
		String notices = activity.getString(R.string.action_notifications);
		AccountBinding noticesRow = AccountBinding.bind(row(account, notices));
		// The notices row's badge shows the unread count, 2 for the demo profile's two notices.
		assertEquals("2", ((TextView) noticesRow.label).getText().toString());
		NoticesFragment screen = (NoticesFragment) open(notices);
		assertTrue(texts((ViewGroup) screen.binding.channelList).toString().contains("New channels"));
		// The welcome notice's action is "contacts": opening it marks it read and shows the contacts.
		((ViewGroup) screen.binding.channelList).getChildAt(0).performClick();
		assertEquals(1, store.getReadNoticeIds("p1").size());
		// The notice's action puts the contacts screen on top.
		assertTrue(top() instanceof ContactsFragment);
		// Back on the notices screen, the title click marks the other notice read, bringing the
		// read count to two.
		activity.getSupportFragmentManager().popBackStack();
		((TextView) ((NoticesFragment) top()).binding.channelTitle).performClick();
		assertEquals(2, store.getReadNoticeIds("p1").size());
		activity.getSupportFragmentManager().popBackStack();
		top();
		// The menu is rebuilt so the badge reflects the read state; with nothing unread it is
		// hidden.
		account.populateMenu();
		assertEquals(View.GONE, ((TextView) AccountBinding.bind(row(account, notices)).label).getVisibility());
	}

	@Test
	public void contactsShowTheProvidersAddressesAsCodes() {
		ContactsFragment contacts = (ContactsFragment) open(activity.getString(R.string.playlist_visit_provider));
		ViewGroup cards = (ViewGroup) ((ViewGroup) contacts.binding.channelList).getChildAt(0);
		// One card per contact type, in this order.
		assertEquals(List.of("Email", "Whatsapp"), texts(cards));
		// Each address is drawn as a bitmap 256 pixels wide in the card's logo image.
		assertEquals(256, ((android.graphics.drawable.BitmapDrawable) ((ImageView) cards.getChildAt(0).findViewById(R.id.logoImage))
				.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void languageChoiceIsAppliedAndAgainAtTheNextStart() throws Exception {
		LanguageFragment language = (LanguageFragment) open(activity.getString(R.string.account_current_account));
		((ViewGroup) language.binding.channelList).getChildAt(1).performClick();
		// Choosing the second language applies it through AppCompatDelegate at once.
		assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
		// The next start: the app reads the saved choice and shows that language again.
		AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
		// A new application object is built and attached by reflection because attachBaseContext
		// is protected; its onCreate must restore the saved choice after the locales were cleared
		// above.
		ApexApp app = new ApexApp();
		Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
		attach.setAccessible(true);
		attach.invoke(app, activity.getApplicationContext());
		app.onCreate();
		assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
		// The app has the chosen language's texts.
		android.content.res.Configuration arabic = new android.content.res.Configuration(activity.getResources().getConfiguration());
		// A configuration carrying the applied locales makes the resources resolve in that
		// language.
		arabic.setLocales((android.os.LocaleList) AppCompatDelegate.getApplicationLocales().unwrap());
		assertEquals("الحساب", activity.createConfigurationContext(arabic).getString(R.string.section_more));
	}

	@Test
	public void historyListsAMovieWatchedPartWay() {
		// 40,000 ms watched of a 100,000 ms movie gives the 40% shown in the history row.
		ProgressStore.helper.getInstance(activity).saveProgress(List.of(new PlaybackProgress("m1", MediaType.MOVIE, "Mountain Film",
				null, "http://x/movie/demo/demo/m1.mp4", 40_000L, 100_000L, 1L, null)));
		// The menu is rebuilt after the progress is saved, before its history row is opened.
		account.populateMenu();
		WatchHistoryFragment history = (WatchHistoryFragment) open(activity.getString(R.string.collection_history));
		// The row text is the name, two spaces, a middle dot, two spaces and the percentage.
		assertEquals(List.of("Mountain Film  ·  40%"), texts((ViewGroup) history.binding.channelList));
	}

	@Test
	public void recentChannelsListNewestFirstAndClear() throws Exception {
		// The channels must be in the catalogue for the recent list to show their names.
		sync("p1");
		// What playing a channel from Live TV records.
		ThemeColors.saveChannel(activity, "102");
		// Saved after 102, so newest first puts this channel at the top of the list.
		ThemeColors.saveChannel(activity, "101");
		account.populateMenu();
		RecentChannelsFragment recent = (RecentChannelsFragment) open(activity.getString(R.string.downloads_label));
		assertEquals("2 " + activity.getString(2131755146), ((TextView) recent.binding.seriesList).getText().toString());
		LinearLayout list = (LinearLayout) recent.binding.channelList;
		// Channel names are bound in the background, so the test waits until both rows exist and
		// the first shows a name.
		waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.channelName) != null);
		assertEquals("World News 24", ((TextView) list.getChildAt(0).findViewById(R.id.channelName)).getText().toString());
		assertEquals("Morning Report", ((TextView) list.getChildAt(1).findViewById(R.id.channelName)).getText().toString());
		((TextView) recent.binding.channelTitle).performClick();
		// Clearing removes the ids key from the recent preferences entirely, and the count line
		// drops to 0.
		assertNull(activity.getSharedPreferences("mountain.recent", Context.MODE_PRIVATE).getString("ids", null));
		assertEquals("0 " + activity.getString(2131755146), ((TextView) recent.binding.seriesList).getText().toString());
	}

	@Test
	public void refreshSyncsTheCatalogueAgain() throws Exception {
		String signOut = activity.getString(R.string.account_sign_out);
		((app.binding.InfoRowBinding) account.binding.header).root.performClick();
		// Right after the header click the sign-out row's label is the logout string.
		assertEquals(activity.getString(R.string.logout),
				((TextView) AccountBinding.bind(row(account, signOut)).label).getText().toString());
		// The refreshed toast marks the end of the sync, after which p1 has streams and the label
		// has changed.
		waitFor(() -> activity.getString(R.string.account_refreshed).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(streams("p1") > 0);
		assertEquals(activity.getString(R.string.signout_no_playlist),
				((TextView) AccountBinding.bind(row(account, signOut)).label).getText().toString());
	}

	@Test
	public void resetAsksThenErasesThePlaylists() {
		((TextView) account.binding.footer).performClick();
		// The footer click only opens a confirmation dialog; nothing is erased until its positive
		// button is pressed.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(store.loadPlaylists().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The erase takes effect once the looper is idled, leaving no playlists and no active id.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(store.loadPlaylists().isEmpty());
		assertNull(store.getActiveId());
	}
}
