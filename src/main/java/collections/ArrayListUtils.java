package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf under the name the code calls it by. */
public final class ArrayListUtils {
    private ArrayListUtils() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
