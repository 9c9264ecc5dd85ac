package runtime;

import kotlin.jvm.internal.Reflection;

/** kotlin.jvm.internal.Reflection under the name FeaturedFragment uses. */
public final class ReflectionUtils {
    public static ClassRef getOrCreateKotlinClass(Class javaClass) {
        return new ClassRef(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
