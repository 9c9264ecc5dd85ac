package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name the code reads Kotlin's shared empty list by. */
public final class EmptyLists {

    public static final List EMPTY = CollectionsKt.emptyList();

    public static final List EMPTY_LIST = EMPTY;

    public static final List INSTANCE = EMPTY;
}
