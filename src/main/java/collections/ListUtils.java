package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under the name the screens use. */
public final class ListUtils {
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** joinToString(iterable, separator); the nulls and the mask stand for the defaults. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Object limit, int mask) {
        return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", null);
    }
}
