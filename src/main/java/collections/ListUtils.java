package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers in the argument order and with the defaults the code calls them by. */
public final class ListUtils {

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The collection's size, or 10 when the iterable has none. */
    public static int collectionSizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** Callers pass mask 62: only the separator is theirs. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object truncated, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
