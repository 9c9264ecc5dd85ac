package B2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short name the code reads Kotlin's shared empty list by. */
public final class t_2 {

    public static final List j_2 = CollectionsKt.emptyList();
}
