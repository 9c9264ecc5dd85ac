package text;

/** isBlank under the name FeaturedFragment uses. */
public final class StringChecks {
	public static boolean isBlank(CharSequence text) {
		return TextUtils.isBlank(text);
	}
}
