/*
 * Shows category rows in a RecyclerView. Each row has its cleaned name, its item count looked up
 * by category id, and a selected state matched by position. createHolder inflates a row and
 * requires both text views. onBindViewHolder fills the row and attaches focus and click handlers
 * that capture the holder. items, counts and selectedPosition are plain fields read only while
 * binding, so after changing them the affected rows must be redrawn, for example through
 * redrawRow.
 */
package app.channels;

import app.core.ScreenMethodReference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nav.NavHelper;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import app.model.Category;

import app.binding.ToolbarBinding;

import app.util.MathUtils;

import app.theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderAdapter extends RecyclerView.Adapter {
    public List items;
    public final ScreenMethodReference onCategorySelected;
    /**
     * Counts keyed by category id. A category missing from the map shows 0.
     */
    public Map counts;
    /**
     * -1 matches no position, so no row starts selected. Moving the selection needs both the old
     * and the new row redrawn, because each row only checks this value when it is bound.
     */
    public int selectedPosition;

    public HeaderAdapter(ScreenMethodReference onCategorySelected) {
        this.onCategorySelected = onCategorySelected;
        this.items = EmptyList.INSTANCE;
        this.counts = MapsKt.emptyMap();
        this.selectedPosition = -1;
    }

    /**
     * Inflates the row without attaching it, then requires both text views. id holds the last one
     * tried, so the exception names the missing view. The root must be a LinearLayout.
     */
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View root = LayoutInflater
                .from(parent.getContext())
                .inflate(2131558457, parent, false);

        int id = 2131361931;

        TextView subtitle = (TextView) NavHelper.findChildViewById(root, id);
        if (subtitle != null) {

            id = 2131361933;
            TextView titleView = (TextView) NavHelper.findChildViewById(root, id);
            if (titleView != null) {

                LinearLayout rootLayout = (LinearLayout) root;

                ToolbarBinding binding = new ToolbarBinding(
                        rootLayout,
                        subtitle,
                        titleView
                );

                return new HeaderHolder(this, binding);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id))
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;

        HeaderAdapter headerAdapter = headerHolder.adapter;
        Category category = (Category) headerAdapter.items.get(position);

        ToolbarBinding toolbarBinding = headerHolder.binding;

        // Subtitle

        toolbarBinding.subtitleView.setText(
                MathUtils.cleanName(category.name)
        );

        // Title (count)

        Integer num = (Integer) headerAdapter.counts.get(category.id);
        // A null lookup, meaning the id is absent from counts, becomes 0, so the row reads "0"
        // rather than "null".
        String countText = String.valueOf(num != null ? num.intValue() : 0);

        toolbarBinding.titleView.setText(countText);

        // Selected state

        boolean isSelected =
                position == headerAdapter.selectedPosition;

        // The selected flag and both listeners are set on every bind, so a recycled row takes on
        // this category's state and handlers.
        toolbarBinding.root.setSelected(isSelected);

        // Colors

        toolbarBinding.subtitleView
                .setTextColor(ThemeColors.textPrimary);

        toolbarBinding.titleView
                .setTextColor(ThemeColors.textSecondary);

        // Focus listener
        toolbarBinding.root.setOnFocusChangeListener(
                new FocusChangeHandler(headerAdapter, headerHolder, 1)
        );

        // Click listener
        toolbarBinding.root.setOnClickListener(
                new ClickHandler(headerAdapter, 3, headerHolder)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /** The row at position is bound again. */
    public final void redrawRow(int position) {
        // Only this row is rebound, which is enough when the selection or a count changes at one
        // position.
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
