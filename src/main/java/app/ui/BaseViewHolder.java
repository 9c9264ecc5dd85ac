package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder of the Home tab's adapters. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
