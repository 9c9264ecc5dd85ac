package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name the detail screen calls Kotlin's list helpers by. */
public final class ListUtils {

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
