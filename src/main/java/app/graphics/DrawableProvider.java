package app.graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** compat.Drawables.load under the name the view theming calls. */
public final class DrawableProvider {
	public static final DrawableProvider INSTANCE = new DrawableProvider();

	public static Drawable getDrawable(Context context, int id) {
		return compat.Drawables.load(context, id);
	}
}
