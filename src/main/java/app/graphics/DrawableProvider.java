package app.graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** androidx.core.content.ContextCompat.getDrawable under the name the view theming calls. */
public final class DrawableProvider {
	public static final DrawableProvider INSTANCE = new DrawableProvider();

	public static Drawable getDrawable(Context context, int id) {
		return androidx.core.content.ContextCompat.getDrawable(context, id);
	}
}
