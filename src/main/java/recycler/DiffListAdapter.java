package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** Another name the code's adapters extend ListAdapter by: a holder is made by createViewHolder(parent). */
public abstract class DiffListAdapter extends ListAdapter<Object, ItemHolder> {

    public DiffListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract ItemHolder createViewHolder(ViewGroup parent);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
