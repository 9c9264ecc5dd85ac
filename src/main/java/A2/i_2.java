package A2;

import kotlin.jvm.functions.Function0;

/** The short name of Kotlin's synchronized lazy value (`lazy { }`): lazy.LazyValue, the value made once, on first use. */
public final class i_2 extends lazy.LazyValue implements c_2 {

    public i_2(Function0 initializer) {
        super(initializer);
    }
}
