package fonts;

import android.graphics.Typeface;

/** The typeface at a weight (API 28 and up), upright. */
public final class WeightedTypefaces {
	public static Typeface create(Typeface family, int weight) {
		return Typeface.create(family, weight, false);
	}
}
