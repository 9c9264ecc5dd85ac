/*
 * Holds a static keyword set, a non-alphanumeric pattern and a CodecHelper, along with a private
 * preferences file named "apex.privacy". Each instance opens that file from the application
 * context.
 */
package app.media;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Set;

import app.theme.ThemeColors;

import kotlin.text.Regex;

public final class PrivacyFilter {
    public static final Set adultKeywords;
    public static final CodecHelper helper;
    public static volatile PrivacyFilter instance = null;
    public static final Regex nonWordPattern;
    public final SharedPreferences prefs;

    static {
        helper = new CodecHelper(1);
        // Matches each run of one or more characters that are not Unicode letters or digits. For
        // example, it matches the "-" and "!" in "hot-sex!".
        nonWordPattern = new Regex("[^\\p{L}\\p{N}]+");
        adultKeywords = ThemeColors.setOf(new String[]{"xxx", "adult", "adults", "porn", "porno", "sex", "erotic", "erotik", "erotica", "18", "hot", "playboy", "brazzers", "hustler", "للكبار", "اباحي", "إباحي"});
    }

    public PrivacyFilter(Application application) {
        // Mode 0 is MODE_PRIVATE. Going through the application context means the filter never
        // holds on to an activity.
        this.prefs = application.getApplicationContext().getSharedPreferences("apex.privacy", 0);
    }
}
