/*
 * Checks the two ThemeColors colour helpers directly, without Robolectric: which strings
 * parseColor accepts or rejects, and how blend mixes each channel.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ThemeColorsTest {
	@Test
	public void parseTakesSixOrEightHexDigitsAndNothingElse() {
		assertEquals(Integer.valueOf(0xFF102030), ThemeColors.parseColor("#102030"));
		// Surrounding spaces are trimmed and eight digits keep their own alpha, while six digits
		// get FF.
		assertEquals(Integer.valueOf(0x80102030), ThemeColors.parseColor(" 80102030 "));
		assertNull(ThemeColors.parseColor(null));
		assertNull(ThemeColors.parseColor("  "));
		assertNull(ThemeColors.parseColor("#12345"));
		assertNull(ThemeColors.parseColor("#GG0000"));
	}

	@Test
	public void blendIsTheFractionOfTheFirstColourOverTheSecondAndOpaque() {
		// 0.25 of 255 is 63.75, rounding to 0x40, and alpha becomes FF even from transparent
		// inputs.
		assertEquals(0xFF404040, ThemeColors.blend(0.25f, 0xFFFFFFFF, 0x00000000));
		assertEquals(0xFF0A141E, ThemeColors.blend(0.0f, 0xFFFFFFFF, 0x000A141E));
		// Each channel rounds on its own: 0.07 of 255 over 0 is 17.85, so 18.
		assertEquals(0xFF120000, ThemeColors.blend(0.07f, 0xFFFF0000, 0xFF000000));
	}
}
