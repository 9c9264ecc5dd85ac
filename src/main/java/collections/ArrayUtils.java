package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Another name the code calls Kotlin's array helpers by. */
public final class ArrayUtils {

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List asList(Object[] array) {
        return kotlin.collections.CollectionsKt.listOfNotNull(array);
    }
}
