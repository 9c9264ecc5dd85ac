/*
 * Shows each MediaGroup's name in a plain focusable TextView row. The row at selectedIndex is
 * coloured with the theme's selected colour. Callers replace items and selectedIndex directly and
 * then call refresh, which rebinds every row because no finer change is reported.
 */
package app.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeColors;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The player's list of groups (MediaGroup); a click hands the row's index to onSelect. */
public final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onSelect;
    public List items = Collections.emptyList();
    public int selectedIndex;

    public GroupAdapter(Function1 onSelect) {
        this.onSelect = onSelect;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setFocusable(true);
        row.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(((MediaGroup) items.get(position)).name);
        row.setTextColor(position == selectedIndex ? ThemeColors.selectedColor : ThemeColors.primaryTextColor);
        // The index is read from the holder at click time, not captured from position. A row that
        // moved after binding therefore reports its current index, or NO_POSITION (-1) once it is
        // no longer bound.
        row.setOnClickListener((View view) -> onSelect.invoke(holder.getBindingAdapterPosition()));
    }
}
