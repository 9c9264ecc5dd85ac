package W2;

import java.util.List;

import kotlin.text.StringsKt;

/** The short name the code calls kotlin.text.StringsKt by (blank test, trim, split); each member hands on to it. */
public final class h_2 {

    public static boolean q0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence C0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List x0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
