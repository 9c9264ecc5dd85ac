package B2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short name the code calls kotlin.collections.CollectionsKt's list builders by; each member hands on to it. */
public final class l_2 {

    public static List S(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void U() {
        CollectionsKt.throwIndexOverflow();
    }
}
