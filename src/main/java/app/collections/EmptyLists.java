package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name the detail screen reads Kotlin's shared empty list by. */
public final class EmptyLists {

    public static final List INSTANCE = CollectionsKt.emptyList();
}
