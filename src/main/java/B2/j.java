package B2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short name the code calls kotlin.collections.CollectionsKt.listOfNotNull by. */
public final class j {

    public static List R(Object[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
