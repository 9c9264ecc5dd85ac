package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's shared empty map (emptyMap()) as a field. */
public final class EmptyMaps {

    public static final Map EMPTY_MAP = MapsKt.emptyMap();
}
