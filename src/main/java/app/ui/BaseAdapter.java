package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The Home tab's adapters: a RecyclerView.Adapter whose holders are made without a view type. */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
