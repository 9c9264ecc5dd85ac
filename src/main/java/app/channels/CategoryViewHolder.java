/*
 * Holds one category row's views and styles them. The constructor gives the row a rounded,
 * focus-reactive background and a heavy count font once. On each bind, bindItem sets the row's
 * selected state and the name's weight. Selection is read from the owning adapter's selectedId, so
 * a change there takes effect on the next bindItem.
 */
package app.channels;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorvivel.tv.R;

import app.binding.ToolbarBinding;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter adapter;
    public final ToolbarBinding binding;

    public CategoryViewHolder(CategoryAdapter adapter, ToolbarBinding binding) {
        super(binding.root);

        this.adapter = adapter;
        this.binding = binding;

        final View category = binding.root;
        ViewStyles viewStyles = ViewStyles.INSTANCE;

        Context context = category.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // These styles do not depend on the item, so they are set once per holder and not on every
        // bind.
        category.setBackground(ViewStyles.roundedBackground(context, 14.0f));
        viewStyles.applyFocusEffect(category, 14.0f, false);

        ViewStyles.setFontWeight(binding.titleView, 800);
    }

    public final void bindItem(BrowseCategory category) {
        // effectiveId never returns null, so a null selectedId leaves every row unselected.
        boolean selected = category.effectiveId().equals(adapter.selectedId);

        final ToolbarBinding binding = this.binding;
        binding.root.setSelected(selected);

        final TextView nameView = binding.subtitleView;

        final TextView styledView = nameView;

        // Selected names use weight 800 and others use 600.
        int weight = selected ? 800 : 600;

        Context ctx = styledView.getContext();
        ThreadLocal threadLocal = res.FontLoader.cache;

        boolean isRestricted = ctx.isRestricted();
        Typeface typeface = null;
        // A restricted context skips font loading. A null result from loadFont leaves the current
        // typeface unchanged.
        if (!isRestricted) {
            typeface = res.FontLoader.loadFont(ctx, R.font.plus_jakarta_sans, new TypedValue(), 0, null, false);
        }

        if (typeface != null) {
            // From API 28 the exact weight is applied. Earlier versions offer only bold or normal
            // styles.
            if (Build.VERSION.SDK_INT >= 28) {
                nameView.setTypeface(app.ui.WeightedTypefaces.create(typeface, weight));

            } else {
                // Weights of 700 or more map to Typeface.BOLD (1) and the rest to NORMAL (0). So a
                // selected 800 becomes bold and an unselected 600 stays normal.
                final boolean isBold = weight >= 700;

                int style;
                if (isBold) {
                    style = 1;

                } else {
                    style = 0;
                }

                Typeface finalFamily = Typeface.create(typeface, style);
                nameView.setTypeface(finalFamily);
            }
        }
    }
}
