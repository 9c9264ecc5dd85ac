package runtime;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

/** Kotlin's class references (kotlin.jvm.internal.Reflection) under the name the code calls them by. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static ClassReference getOrCreateKotlinClass(Class<?> type) {
        return (ClassReference) Reflection.getOrCreateKotlinClass(type);
    }
}
