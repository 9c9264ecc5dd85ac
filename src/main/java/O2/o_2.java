package O2;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** The short name the code calls kotlin.jvm.internal.Reflection by. */
public final class o_2 {

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
