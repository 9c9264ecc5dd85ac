package A;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The short name the code calls androidx.core's ContextCompat.getDrawable by. */
public final class a_2 {

    public static Drawable b(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
