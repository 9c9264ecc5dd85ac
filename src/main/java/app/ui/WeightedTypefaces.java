package app.ui;

import android.graphics.Typeface;

/**
 * The typeface at a weight (API 28 and up), upright. Not in a top-level package "fonts": Robolectric's native
 * runtime finds its own font folder as the class-path resource "fonts".
 */
public final class WeightedTypefaces {
	public static Typeface create(Typeface family, int weight) {
		return Typeface.create(family, weight, false);
	}
}
