package o1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/**
 * The short name the code's list adapters extend ListAdapter by. The hooks they override under
 * their short names are called from the real ones: f(parent) creates a holder, d binds a
 * position, e binds with payloads; h(position) is getItem.
 */
public abstract class E_2 extends ListAdapter<Object, f0_2> {

    public E_2(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    public abstract f0_2 f(ViewGroup parent);

    public abstract void d(f0_2 holder, int position);

    public void e(f0_2 holder, int position, List payloads) {
        d(holder, position);
    }

    public final Object h(int position) {
        return getItem(position);
    }

    @Override
    public f0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent);
    }

    @Override
    public void onBindViewHolder(f0_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public void onBindViewHolder(f0_2 holder, int position, List<Object> payloads) {
        e(holder, position, payloads);
    }
}
