package app.browse;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until ApexApp is in the build
public class SectionTest {
    @Test
    public void eachSectionTitleIsTheAppsOwnString() {
        Context context = RuntimeEnvironment.getApplication();
        String[] titles = {"Home", "Live TV", "Movies", "Series", "Account"};
        for (Section section : Section.values()) {
            assertEquals(titles[section.ordinal()], context.getString(section.titleRes));
        }
    }
}
