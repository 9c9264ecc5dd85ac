package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** compat.Drawables.load under the name the chips call. */
public final class DrawableCompat {
	public static Drawable getDrawable(Context context, int id) {
		return compat.Drawables.load(context, id);
	}
}
