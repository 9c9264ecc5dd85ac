package app.channels;

import android.view.View;

import app.items.KeyedEntry;
import app.items.KeyedEntryAdapter;

/**
 * Forwards focus gain to the owning adapter, and losing focus does nothing. Kind 0 passes the
 * category to onCategoryFocus, kind 1 passes the header key, and any other kind passes the keyed
 * entry key.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public final Object item;

    /**
     * Argument order is adapter, item, kind, unlike ClickHandler's owner, kind, item.
     */
    public FocusChangeHandler(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    BrowseCategory item = (BrowseCategory) this.item;
                    ((CategoryAdapter) this.adapter).onCategoryFocus.invoke(item);
                }
                return;
            case 1:
                if (hasFocus) {
                    HeaderHolder holder = (HeaderHolder) this.item;
                    ((HeaderAdapter) this.adapter).onCategorySelected.invoke(holder.key());
                }
                return;
            default:
                if (hasFocus) {
                    KeyedEntry entry = (KeyedEntry) this.item;
                    ((KeyedEntryAdapter) this.adapter).eventListener.invoke(entry.key());
                }
                return;
        }
    }
}
