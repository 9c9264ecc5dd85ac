package text;

/** TextUtils.isBlank under the name the login form calls. */
public final class Strings {
	public static boolean isBlank(CharSequence text) {
		return TextUtils.isBlank(text);
	}
}
