package A2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** The short name of Kotlin's synchronized lazy value (`lazy { }`): the value is made once, on first use. */
public final class i_2 implements c_2 {

    private final Lazy lazy;

    public i_2(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
