package app.xtream;

import kotlin.text.Regex;

/** Shared text patterns. */
public abstract class TextPatterns {

    /** A leading run of dashes, colons, dots, middle dots or pipes, with the whitespace around it. */
    public static final Regex leadingSeparator = new Regex("^\\s*[-–—:.·|]+\\s*");

    public static final Regex empty = new Regex("");

}
