package text;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's text functions whose default arguments Java callers cannot leave out: split on delimiters, a case-blind equals, isNullOrBlank and indexOf. */
public final class TextUtils {
	public static boolean isBlank(CharSequence text) {
		return StringsKt.isBlank(text);
	}

	public static boolean isNullOrBlank(CharSequence text) {
		return text == null || StringsKt.isBlank(text);
	}

	public static CharSequence trim(CharSequence text) {
		return StringsKt.trim(text);
	}

	public static List split(CharSequence text, String[] delimiters) {
		return StringsKt.split(text, delimiters, false, 0);
	}

	public static boolean equalsIgnoreCase(String first, String second) {
		return StringsKt.equals(first, second, true);
	}

	/** The first index of c from start; mask is the call's defaults mask, its defaults passed. */
	public static int indexOf(CharSequence text, char c, int start, boolean ignoreCase, int mask) {
		return StringsKt.indexOf(text, c, start, ignoreCase);
	}
}
