package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** emptyList() under the name the screens and states use. */
public final class EmptyLists {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();
}
