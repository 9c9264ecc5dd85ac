package O2;

import kotlin.jvm.internal.Lambda;

/** The short name the code's own lambda classes extend kotlin.jvm.internal.Lambda by. */
public abstract class k_2 extends Lambda {

    public k_2(int arity) {
        super(arity);
    }
}
