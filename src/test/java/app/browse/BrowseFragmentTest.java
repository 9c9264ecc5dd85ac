/*
 * Drives BrowseFragment in a landscape Robolectric activity by clicking its section rows and
 * pressing back. Each test then checks which fragment fills the content container, which row is
 * selected, and whether the back callback is enabled. open adds the shell synchronously and idles
 * the main looper, so posted work has run before any assertion. The last test recreates the
 * activity to check that the section comes back from saved state.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.channels.ChannelListFragment;
import app.home.FeaturedFragment;
import app.settings.AccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The shell: opens on Home, each section row switches the content, the section survives a restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BrowseFragmentTest {

    private static BrowseFragment open(AppCompatActivity activity) {
        BrowseFragment browse = new BrowseFragment();
        // commitNow attaches the shell before open returns. The idle that follows runs whatever it
        // posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return browse;
    }

    private static Fragment content(BrowseFragment browse) {
        // Sections live in the shell's child fragment manager, so the container is looked up there
        // and not in the activity's manager.
        return browse.getChildFragmentManager().findFragmentById(2131362305);
    }

    @Test
    public void opensOnHomeAndEachRowSwitchesItsSection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BrowseFragment browse = open(activity);
        assertTrue(content(browse) instanceof FeaturedFragment);
        assertTrue(browse.binding.rowHome.root.isSelected());
        // On Home the callback is off, which leaves back to the activity.
        assertFalse(browse.backCallback.isEnabled());

        browse.binding.rowLive.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(browse) instanceof ChannelListFragment);
        assertTrue(browse.binding.rowLive.root.isSelected());
        assertFalse(browse.binding.rowHome.root.isSelected());
        // Leaving Home enables the callback, which is what later lets back return to Home.
        assertTrue(browse.backCallback.isEnabled());

        browse.binding.rowSeries.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Series row is checked through its type argument rather than its fragment class.
        assertEquals("SERIES", content(browse).requireArguments().getString("type"));
        browse.binding.rowMore.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(browse) instanceof AccountFragment);

        // One back from More goes straight to Home, not through the earlier Live and Series picks.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Section.HOME, browse.section);
        assertTrue(content(browse) instanceof FeaturedFragment);
    }

    @Test
    public void backClosesAScreenOpenedOverTheShellBeforeItReturnsHome() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BrowseFragment browse = open(activity);
        browse.binding.rowMovies.root.performClick();
        // A plain fragment pushed onto the activity's back stack plays the part of a screen opened
        // over the shell.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment()).addToBackStack("detail").commit();
        shadowOf(Looper.getMainLooper()).idle();

        // The first back pops that entry and leaves the section on Movies. Only the second back
        // reaches the shell's callback.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(Section.MOVIES, browse.section);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // No looper idle precedes this check, so the section must change within the back call
        // itself.
        assertEquals(Section.HOME, browse.section);
    }

    @Test
    public void theChosenSectionIsRestoredWithTheScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BrowseFragment browse = open(controller.get());
        browse.binding.rowMovies.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds the activity and the fragment manager restores the shell as a new
        // instance. That is why the restored fragment is fetched again instead of reusing browse.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BrowseFragment restored = (BrowseFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(Section.MOVIES, restored.section);
        // Both the row selection and the content's type argument must follow the restored section.
        assertTrue(restored.binding.rowMovies.root.isSelected());
        assertEquals("MOVIE", content(restored).requireArguments().getString("type"));
    }
}
