package collections;

import java.util.List;

/** listOfNotNull(array) under the name the screens use. */
public final class ArrayUtils {
    public static List asList(Object[] array) {
        return kotlin.collections.CollectionsKt.listOfNotNull(array);
    }

    public static List toList(Object[] array) {
        return kotlin.collections.CollectionsKt.listOfNotNull(array);
    }
}
