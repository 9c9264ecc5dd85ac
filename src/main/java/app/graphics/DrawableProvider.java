package app.graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** ContextCompat.getDrawable on an instance that the view theming holds. */
public final class DrawableProvider {
	public static final DrawableProvider INSTANCE = new DrawableProvider();

	public static Drawable getDrawable(Context context, int id) {
		return androidx.core.content.ContextCompat.getDrawable(context, id);
	}
}
