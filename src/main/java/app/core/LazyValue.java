package app.core;

import kotlin.jvm.functions.Function0;

/** Another name the detail screen holds its synchronized lazy values by (`lazy { }`): lazy.LazyValue. */
public final class LazyValue extends lazy.LazyValue {

    public LazyValue(Function0 initializer) {
        super(initializer);
    }
}
