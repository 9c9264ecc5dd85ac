package collections;

import java.util.Arrays;
import java.util.List;

/** listOf(array) under the name the screens use. */
public final class ArrayListUtils {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    public static List listOf(Object[] array) {
        return Arrays.asList(array);
    }
}
