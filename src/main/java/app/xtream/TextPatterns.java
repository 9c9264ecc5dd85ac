package app.xtream;

import W2.f;

/** Shared text patterns. */
public abstract class TextPatterns {

    /** A leading run of dashes, colons, dots, middle dots or pipes, with the whitespace around it. */
    public static final f leadingSeparator = new f("^\\s*[-–—:.·|]+\\s*");

    public static final f empty = new f();

}
