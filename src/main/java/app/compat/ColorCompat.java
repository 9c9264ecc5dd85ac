package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor under the name the app's code calls. */
public final class ColorCompat {
	public static int getColor(Context context, int id) {
		return ContextCompat.getColor(context, id);
	}
}
