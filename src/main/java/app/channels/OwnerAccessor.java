package app.channels;

import androidx.lifecycle.c0_2;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Resolves the held lazy value on every call. Even kinds up to 10 return its d(). Odd kinds, and
 * every kind outside 0 to 10, return a() when the value is an androidx.lifecycle.j, and Y.a_2.b
 * otherwise.
 */
public final class OwnerAccessor extends Lambda implements Function0 {

    public final Object owner;
    public final int kind;

    /**
     * owner must be an Lazy whose value is a c0_2, or a() throws ClassCastException.
     */
    public OwnerAccessor(Lazy lazy, int i) {
        super(0);

        this.kind = i;

        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Nothing is cached here; getValue runs on every call.
                return ((c0_2) ((Lazy) owner).getValue()).d();
            }
            case 1: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                androidx.lifecycle.j testParent = null;
                // A value that is not an androidx.lifecycle.j falls back to Y.a_2.b instead of
                // failing.
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
            case 2: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                return instance.d();

            }
            case 3: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();

                androidx.lifecycle.j testParent = null;
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
            case 4: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                return instance.d();

            }
            case 5: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();

                androidx.lifecycle.j testParent = null;
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
            case 6: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                return instance.d();

            }
            case 7: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();

                androidx.lifecycle.j testParent = null;
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
            case 8: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                return instance.d();

            }
            case 9: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();

                androidx.lifecycle.j testParent = null;
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
            case 10: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();
                return instance.d();

            }
            // Reached for kinds above 10 and for negative kinds, and behaves like the odd kinds.
            default: {
                c0_2 instance = (c0_2) ((Lazy) owner).getValue();

                androidx.lifecycle.j testParent = null;
                if (instance instanceof androidx.lifecycle.j) {
                    testParent = (androidx.lifecycle.j) instance;
                }
                if (testParent != null) {
                    return testParent.a();
                }
                return Y.a_2.b;
            }
        }
    }
}
