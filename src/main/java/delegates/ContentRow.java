package delegates;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** Shows the app in the given locales. */
public final class ContentRow {
	public static void applyLocales(LocaleListCompat locales) {
		AppCompatDelegate.setApplicationLocales(locales);
	}
}
