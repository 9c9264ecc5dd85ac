package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Another name the code calls kotlin.jvm.internal.Reflection by. */
public final class ReflectionUtils {

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass kotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
