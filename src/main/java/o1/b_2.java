package o1;

import androidx.recyclerview.widget.DiffUtil;

/** The short name the code's diff callbacks extend DiffUtil.ItemCallback by: b is areItemsTheSame, a areContentsTheSame. */
public abstract class b_2 extends DiffUtil.ItemCallback<Object> {

    public abstract boolean a(Object oldItem, Object newItem);

    public abstract boolean b(Object oldItem, Object newItem);

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return b(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return a(oldItem, newItem);
    }
}
