package app.util;

/** The layout weight of a progress fill: the watched fraction, within 0..1. */
public final class NavHelper {
	public static float toWeight(float progress) {
		return navigation.NavHelper.clampUnit(progress);
	}
}
