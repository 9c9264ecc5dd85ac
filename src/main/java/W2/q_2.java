package W2;

import kotlin.text.StringsKt;

/** The short name the code calls kotlin.text.StringsKt's comparisons by; each member hands on to it. */
public final class q_2 {

    public static boolean i0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean e0(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
