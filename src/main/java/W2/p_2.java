package W2;

import kotlin.text.StringsKt;

/** The short name the code calls kotlin.text.StringsKt's number parsers by; each member hands on to it. */
public final class p_2 {

    public static Integer a0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long c0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
