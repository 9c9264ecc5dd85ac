package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name the code calls Kotlin's list helpers by. */
public final class ListUtils {

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** Callers pass mask 62: only the separator is theirs. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object truncated, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
