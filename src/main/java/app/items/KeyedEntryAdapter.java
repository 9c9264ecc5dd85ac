package app.items;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;

/**
 * A list of keyed entries whose focus and click hand the entry's key to eventListener (the shared
 * FocusChangeHandler and ClickHandler call it so; no screen builds such a list).
 */
public abstract class KeyedEntryAdapter extends RecyclerView.Adapter {
    public Function1 eventListener;
}
