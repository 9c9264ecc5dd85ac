package B2;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The short name the code reads Kotlin's shared empty map by. */
public final class u_2 {

    public static final Map j_2 = MapsKt.emptyMap();
}
