package data;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import settings.LanguageTags;

import java.util.List;
import java.util.Locale;

/** The app's languages: the choices, the stored choice ("apex.locale", "tag") and its names. */
public final class AppLanguages {
	public static final List<String> languages = List.of("en", "ar");

	public static final List<String> entries = languages;

	/** The stored language tag, else the language the app now shows. */
	public static String current(Context context) {
		String tag = context.getSharedPreferences("apex.locale", Context.MODE_PRIVATE).getString("tag", null);
		if (tag != null && !tag.isBlank()) {
			return tag;
		}
		Locale shown = AppCompatDelegate.getApplicationLocales().isEmpty()
				? context.getResources().getConfiguration().getLocales().get(0)
				: AppCompatDelegate.getApplicationLocales().get(0);
		return shown.getLanguage();
	}

	/** The language's own name for itself, e.g. "English", "العربية". */
	public static String displayName(String tag) {
		Locale locale = Locale.forLanguageTag(tag);
		String name = locale.getDisplayName(locale);
		return name.isEmpty() ? tag : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
	}

	/** Stores tag and shows the app in that language. */
	public static void select(Context context, String tag) {
		context.getSharedPreferences("apex.locale", Context.MODE_PRIVATE).edit().putString("tag", tag).apply();
		AppCompatDelegate.setApplicationLocales(LanguageTags.fromTag(tag));
	}
}
