package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivel.tv.R;

/**
 * One row of the shell's side navigation: the row, its icon and its label.
 */
public final class RowBinding {
    public final View root;
    public final ImageView icon;
    public final TextView label;

    public RowBinding(View root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public static RowBinding bind(View root) {
        return new RowBinding(root, (ImageView) root.findViewById(R.id.nav_row_icon), (TextView) root.findViewById(R.id.nav_row_label));
    }
}
