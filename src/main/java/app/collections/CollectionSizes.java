package app.collections;

import kotlin.collections.CollectionsKt;

/** Another name the detail screen calls Kotlin's collectionSizeOrDefault by (10 when the size is unknown). */
public final class CollectionSizes {

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
