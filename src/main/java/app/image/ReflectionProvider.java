package app.image;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.theme.ThemeColors;


/**
 * The result depends on kind. 0 and 1 give iconColor, any other kind gives Unit.
 */
public final class ReflectionProvider implements Function0 {
	public final int kind;

	public ReflectionProvider(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
		case 0: {
			// The static field is read on each call, so the caller gets its value at that moment.
			Object obj = ThemeColors.iconColor;
			return obj;
		}
		case 1: {
			Object obj = ThemeColors.iconColor;
			return obj;
		}
		default: {
            return Unit.INSTANCE;
		}
		}
	}
}
