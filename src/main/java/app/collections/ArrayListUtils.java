package app.collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Another name the detail screen calls Kotlin's Array.asList by. */
public final class ArrayListUtils {

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
