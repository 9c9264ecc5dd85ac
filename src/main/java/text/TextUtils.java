package text;

import kotlin.text.StringsKt;

/** Kotlin's text checks under the names the app's Java code calls. */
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

	/** The first index of c from start; mask is the call's defaults mask, its defaults passed. */
	public static int indexOf(CharSequence text, char c, int start, boolean ignoreCase, int mask) {
		return StringsKt.indexOf(text, c, start, ignoreCase);
	}
}
