package recycler;

import androidx.recyclerview.widget.DiffUtil;

/** A DiffUtil.ItemCallback over items of any type, as the app's lists hold them. */
public abstract class ObjectDiffCallback extends DiffUtil.ItemCallback<Object> {
}
