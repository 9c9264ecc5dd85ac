package xtream;

import kotlin.text.Regex;

/** Shared text patterns. */
public abstract class TitlePatterns {

    /** A leading run of dashes, colons, dots, middle dots or pipes, with the whitespace around it. */
    public static final Regex cleanupPattern = new Regex("^\\s*[-–—:.·|]+\\s*");

    public static final Regex extraCleanupPattern = new Regex("");

}
