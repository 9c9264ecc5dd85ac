package app.ui;

/** The detail screen's plot and title text. */
public final class TextFormat {
	/** text without its HTML tags. */
	public static String stripTags(String text) {
		return text.replaceAll("<[^>]*>", " ");
	}

	/** Runs of white space as one space, trimmed. */
	public static String normalizeSpaces(String text) {
		return text.replaceAll("\\s+", " ").trim();
	}
}
