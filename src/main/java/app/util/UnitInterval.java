package app.util;

import kotlin.ranges.RangesKt;

/** Fractions of the player's seek bar and the progress bars. */
public final class UnitInterval {
	/** value within 0..1. */
	public static float clamp(float value) {
		return RangesKt.coerceIn(value, 0.0f, 1.0f);
	}
}
