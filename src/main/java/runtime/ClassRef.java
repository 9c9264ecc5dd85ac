package runtime;

import kotlin.reflect.KClass;

/** A Kotlin class reference as FeaturedFragment hands it to its view-model lazy. */
public final class ClassRef {
    public final KClass kClass;

    public ClassRef(KClass kClass) {
        this.kClass = kClass;
    }
}
