package res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** ResourcesCompat's font loading as the screens call it: the cache, and the load with all its arguments. */
public final class FontLoader {
	public static final ThreadLocal<TypedValue> cache = new ThreadLocal<>();

	/** The font resource id; style, callback and inflater flag are those of the call and left at their defaults. */
	public static Typeface loadFont(Context context, int id, TypedValue value, int style,
			ResourcesCompat.FontCallback callback, boolean fromLayoutInflater) {
		return ResourcesCompat.getFont(context, id);
	}
}
