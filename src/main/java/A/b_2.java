package A;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The short name the code calls androidx.core's ContextCompat.getColor by. */
public final class b_2 {

    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
