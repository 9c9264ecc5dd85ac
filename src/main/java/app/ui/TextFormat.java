package app.ui;

import app.util.MathUtils;

import kotlin.Pair;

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

	public static Pair<String, String> splitTitleYear(String title) {
		return MathUtils.splitTitle(title);
	}
}
