package xtream;

import app.xtream.TextPatterns;

import kotlin.text.Regex;

/** The name StreamLoader reads the shared title patterns by; they stand in app.xtream.TextPatterns. */
public abstract class TitlePatterns {

    public static final Regex cleanupPattern = TextPatterns.leadingSeparator;

    public static final Regex extraCleanupPattern = TextPatterns.empty;

}
