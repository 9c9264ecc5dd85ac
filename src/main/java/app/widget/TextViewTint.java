package app.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Another name the detail screen calls TextViewCompat's compound drawable tint by. */
public final class TextViewTint {

    public static void setDrawableTint(TextView view, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(view, tint);
    }
}
