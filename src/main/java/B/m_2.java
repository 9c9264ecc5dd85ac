package B;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** The short name the code loads fonts through androidx.core's ResourcesCompat by. */
public final class m_2 {

    public static final ThreadLocal a = new ThreadLocal();

    public static Typeface a(Context context, int fontId, TypedValue value, int style, Object callback, boolean fromLayoutInflater) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
