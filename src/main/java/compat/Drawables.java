package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** ContextCompat.getDrawable under the name the login screen calls. */
public final class Drawables {
	public static Drawable load(Context context, int id) {
		return ContextCompat.getDrawable(context, id);
	}
}
