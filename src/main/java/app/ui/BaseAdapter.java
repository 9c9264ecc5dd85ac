package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The Home tab's adapters: a RecyclerView.Adapter whose holders are made without a view type. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
