package settings;

import androidx.core.os.LocaleListCompat;

/** A stored language tag as the locale list AppCompat takes. */
public final class LanguageTags {
	public static LocaleListCompat fromTag(String tag) {
		return LocaleListCompat.forLanguageTags(tag);
	}
}
