package app.channels;

import androidx.lifecycle.c0_2;

/**
 * Resolves the held lazy value on every call. Even kinds up to 10 return its d(). Odd kinds, and
 * every kind outside 0 to 10, return a() when the value is an androidx.lifecycle.j, and Y.a_2.b
 * otherwise.
 */
public final class OwnerAccessor extends O2.k_2 implements N2.a_2 {

    public final Object owner;
    public final int kind;

    /**
     * owner must be an A2.c_2 whose value is a c0_2, or a() throws ClassCastException.
     */
    public OwnerAccessor(A2.c_2 lazy, int kind) {
        super(0);

        this.kind = kind;

        this.owner = lazy;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // Nothing is cached here; getValue runs on every call.
                return ((c0_2) ((A2.c_2) owner).getValue()).d();
            }
            case 1: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                androidx.lifecycle.j defaultsOwner = null;
                // A value that is not an androidx.lifecycle.j falls back to Y.a_2.b instead of
                // failing.
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
            case 2: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                return storeOwner.d();

            }
            case 3: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();

                androidx.lifecycle.j defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
            case 4: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                return storeOwner.d();

            }
            case 5: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();

                androidx.lifecycle.j defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
            case 6: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                return storeOwner.d();

            }
            case 7: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();

                androidx.lifecycle.j defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
            case 8: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                return storeOwner.d();

            }
            case 9: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();

                androidx.lifecycle.j defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
            case 10: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();
                return storeOwner.d();

            }
            // Reached for kinds above 10 and for negative kinds, and behaves like the odd kinds.
            default: {
                c0_2 storeOwner = (c0_2) ((A2.c_2) owner).getValue();

                androidx.lifecycle.j defaultsOwner = null;
                if (storeOwner instanceof androidx.lifecycle.j) {
                    defaultsOwner = (androidx.lifecycle.j) storeOwner;
                }
                if (defaultsOwner != null) {
                    return defaultsOwner.a();
                }
                return Y.a_2.b;
            }
        }
    }
}
