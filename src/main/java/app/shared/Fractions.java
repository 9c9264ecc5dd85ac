package app.shared;

/** The playback bar's fraction helper under the name TaskRunnable's bar case calls. */
public final class Fractions {
	/** value within 0..1. */
	public static float clamp(float value) {
		return app.util.UnitInterval.clamp(value);
	}
}
