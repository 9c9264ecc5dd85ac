package ui;

import kotlin.math.MathKt;

/** Kotlin's roundToInt under the name the code calls it by. */
public final class Numbers {
    private Numbers() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
