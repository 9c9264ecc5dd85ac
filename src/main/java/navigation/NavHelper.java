package navigation;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Number ranges of the player's seek bar and the JSON readers. */
public final class NavHelper {
	/** value within 0..1. */
	public static float clampUnit(float value) {
		return RangesKt.coerceIn(value, 0.0f, 1.0f);
	}

	public static long clamp(long value, long minimum, long maximum) {
		return RangesKt.coerceIn(value, minimum, maximum);
	}

	public static long atLeast(long value, long minimum) {
		return RangesKt.coerceAtLeast(value, minimum);
	}

	/** from, from + 1, ... up to and without to. */
	public static IntRange until(int from, int to) {
		return RangesKt.until(from, to);
	}
}
