package H;

import android.graphics.Typeface;

/** The short name the code derives a typeface of a given weight by (API 28 and above). */
public final class b_2 {

    public static Typeface c(Typeface family, int weight) {
        return Typeface.create(family, weight, false);
    }
}
