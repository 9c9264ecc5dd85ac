/*
 * Binds the inflated row layout. inflate inflates it into parent, attaching only when
 * attachToParent is true, and the constructor looks up the title, the all button and the list by
 * id once, so callers use the fields instead of searching the view again.
 */
package com.dorvivel.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivel.tv.R;

/** layout_row_block: one Home row, its title, its "all" button and its list. */
public final class LayoutRowBlockBinding {
    public final LinearLayout root;
    public final TextView rowTitle;
    public final TextView rowAllButton;
    public final RecyclerView rowList;

    private LayoutRowBlockBinding(View root) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.root = (LinearLayout) root;
        this.rowTitle = root.findViewById(R.id.row_title);
        this.rowAllButton = root.findViewById(R.id.row_all_button);
        this.rowList = root.findViewById(R.id.row_list);
    }

    public static LayoutRowBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutRowBlockBinding(inflater.inflate(R.layout.layout_row_block, parent, attachToParent));
    }
}
