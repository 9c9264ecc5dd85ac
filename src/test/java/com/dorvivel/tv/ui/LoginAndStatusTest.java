/*
 * Drives MainActivity under Robolectric against two local HTTP servers started once for the class:
 * an XtreamServer serving files under stubs/xtream and a BackendStub that is given the Xtream URL.
 * Each test either fills the login form and clicks submit, or saves an active playlist into the
 * preferences first and then launches the activity. The main looper is then run until the expected
 * fragment, form state, dialog or saved field appears. Assertions read the preferences through a
 * new PlaylistSessionStore on the current Application, so they see what the app itself wrote.
 */
package com.dorvivel.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.browse.BrowseFragment;
import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;
import com.dorvivel.tv.R;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import login.Failure;
import login.LoginFragment;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.BackendStub;
import stub.XtreamServer;

/** The login and the provider status check as the app runs them, against the Xtream and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndStatusTest {
    private static XtreamServer xtream;
    private static BackendStub backend;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The servers' URLs are read back from xtream.url() and from what backend.start returns
        // rather than being fixed here.
        xtream = XtreamServer.start(Path.of("stubs/xtream"), 0);
        // The backend takes the Xtream URL when it is constructed, so the Xtream server has to be
        // started first.
        backend = new BackendStub(Path.of("stubs/backend"), xtream.url());
        // Set before MainActivity first asks for the backend, which reads it once.
        System.setProperty("mountain.backend.url", backend.start(0));
    }

    @AfterClass
    public static void stopStandIns() {
        xtream.stop();
        backend.stop();
    }

    /**
     * Robolectric makes a new Application for each test, but AndroidX keeps the first one in a static
     * AndroidViewModelFactory, whose view models would then save into the first test's preferences.
     */
    @Before
    public void forgetTheFirstApplication() throws Exception {
        // Field.set with a null target writes the static field, which drops the factory that holds
        // the first test's Application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void rightAccountIsSavedAndBrowseOpens() {
        // setup() takes the activity through create, start and resume; with no saved playlist the
        // container already holds LoginFragment, so the cast holds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = (LoginFragment) shown(activity);
        fill(login, "Home", xtream.url(), "demo", "demo");
        // The account check is a network call, so a single idle() may not see its result; waitFor
        // polls until Browse takes the container.
        login.getForm().submitButton.performClick();
        waitFor(() -> shown(activity) instanceof BrowseFragment);
        // LoginTask saves the new profile and passes its id as the active one, which
        // activePlaylist reads back.
        PlaylistProfile saved = store().activePlaylist();
        assertNotNull(saved);
        assertEquals("Home", saved.getName());
        assertEquals("demo", saved.getUsername());
        assertEquals(xtream.url(), saved.getServer());
    }

    @Test
    public void blankOrRefusedAccountShowsTheFormsError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = (LoginFragment) shown(activity);
        // The password is a single space, which counts as blank; one idle() is enough because the
        // test expects this to be caught on the main thread.
        fill(login, "Home", xtream.url(), "demo", " ");
        login.getForm().submitButton.performClick();
        idle();
        assertEquals(new Failure(R.string.login_required_fields), login.getViewModel().state.getValue());
        assertEquals(activity.getString(R.string.login_required_fields), login.getForm().statusText.getText().toString());

        fill(login, "Home", xtream.url(), "demo", "wrong");
        login.getForm().submitButton.performClick();
        // The state still holds the earlier required-fields Failure when the second click runs, so
        // waiting for any Failure would pass at once.
        waitFor(() -> login.getViewModel().state.getValue() instanceof Failure && !login.getViewModel().state.getValue().equals(new Failure(R.string.login_required_fields)));
        assertEquals(new Failure(R.string.login_failed), login.getViewModel().state.getValue());
        // On a refused account LoginTask returns before savePlaylists, so no profile is stored and
        // the screen stays on Login.
        assertTrue(store().loadPlaylists().isEmpty());
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void expiredAccountGetsTheDialogThenLogin() {
        // The account is saved and active before launch, so MainActivity opens Browse directly and
        // the status check then shows the dialog.
        save("trial", "trial");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof BrowseFragment);
        // ShadowDialog keeps the most recent dialog shown; it only appears after the status check
        // answers, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(activity) instanceof LoginFragment);
        // The profile stays; only the session ends.
        assertEquals(1, store().loadPlaylists().size());
    }

    @Test
    public void activeAccountTakesTheProvidersBranding() {
        save("demo", "demo");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // save() stores a null provider name, so this waits until the status check has written the
        // backend's branding into the profile.
        waitFor(() -> store().activePlaylist().getProviderName() != null);
        PlaylistProfile profile = store().activePlaylist();
        assertEquals("Mountain TV", profile.getProviderName());
        assertEquals("#1E3A5F", profile.getColors().get("c_primary"));
        assertNotNull(profile.getDaysLeft());
        // A valid account gets its branding without any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(activity) instanceof BrowseFragment);
    }

    private static PlaylistSessionStore store() {
        // A new store on the current Application each time, so every read sees this test's
        // preferences.
        return new PlaylistSessionStore(RuntimeEnvironment.getApplication());
    }

    private static void save(String username, String password) {
        // Everything after the password is null or empty, so branding, colours and expiry start
        // unset.
        List<PlaylistProfile> list = Collections.singletonList(new PlaylistProfile("p1", "Home", xtream.url(), username, password,
                null, null, null, null, null, Collections.emptyMap(), Collections.emptyMap(), Collections.emptyList(), null));
        store().savePlaylists(list, "p1");
    }

    private static Fragment shown(MainActivity activity) {
        // The screen shown is whichever fragment currently sits in fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void fill(LoginFragment login, String name, String server, String username, String password) {
        ((EditText) login.getForm().nameInput).setText(name);
        ((EditText) login.getForm().serverInput).setText(server);
        ((EditText) login.getForm().usernameInput).setText(username);
        ((EditText) login.getForm().passwordInput).setText(password);
    }

    private static void idle() {
        // Runs the main-looper work that is due now; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the stand-ins answer on their own threads. */
    private static void waitFor(BooleanSupplier done) {
        // A 10-second cap; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                // The sleep gives the servers' threads time to answer between runs of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
