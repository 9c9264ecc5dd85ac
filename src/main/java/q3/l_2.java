package q3;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.math.MathKt;

/** The short name the code calls kotlin.math.MathKt.roundToInt and androidx.core's bundleOf by. */
public final class l_2 {

    public static int P(float value) {
        return MathKt.roundToInt(value);
    }

    public static Bundle d(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
