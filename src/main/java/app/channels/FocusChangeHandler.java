package app.channels;

import android.view.View;

import app.items.KeyedEntry;
import app.items.KeyedEntryAdapter;

/**
 * Forwards focus gain to the owning adapter, and losing focus does nothing. Kind 0 passes the
 * category to categoryChannel, kind 1 passes the header key, and any other kind passes the sync
 * entry key.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter handler;

    public final Object item;

    /**
     * Argument order is handler, item, kind, unlike ClickHandler's owner, kind, item.
     */
    public FocusChangeHandler(androidx.recyclerview.widget.RecyclerView.Adapter handler, Object item, int i) {
        this.kind = i;

        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    BrowseCategory item = (BrowseCategory) this.item;
                    ((CategoryAdapter) this.handler).categoryChannel.b(item);
                }
                return;
            case 1:
                if (hasFocus) {
                    HeaderHolder next = (HeaderHolder) this.item;
                    ((HeaderAdapter) this.handler).eventListener.b(next.key());
                }
                return;
            default:
                if (hasFocus) {
                    KeyedEntry entry = (KeyedEntry) this.item;
                    ((KeyedEntryAdapter) this.handler).eventListener.b(entry.key());
                }
                return;
        }
    }
}
