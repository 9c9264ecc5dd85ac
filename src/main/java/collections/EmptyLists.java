package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name the code reads Kotlin's shared empty list by: B2.t_2. */
public final class EmptyLists extends B2.t_2 {

    public static final List EMPTY = CollectionsKt.emptyList();

    public static final List EMPTY_LIST = EMPTY;

    /** The empty list as this type, for the callers that hold it as such. */
    public static final EmptyLists INSTANCE = new EmptyLists();
}
