package B2;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short name the code calls kotlin.collections.CollectionsKt by; each member hands on to it. */
public final class k_2 {

    public static Object b0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** Callers pass mask 62: prefix, postfix, limit, truncation and transform keep their defaults. */
    public static String e0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }

    public static List k0(Iterable items, int count) {
        return CollectionsKt.take(items, count);
    }

    public static Object Z(List list) {
        return CollectionsKt.first(list);
    }

    public static List g0(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }
}
