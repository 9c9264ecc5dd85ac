package settings;

import androidx.core.os.LocaleListCompat;

/** A stored language tag as the locale list AppCompat takes. */
public final class SettingsAction {
	public static LocaleListCompat fromTag(String tag) {
		return LocaleListCompat.forLanguageTags(tag);
	}
}
