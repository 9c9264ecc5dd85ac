/*
 * Keeps a list in a ViewModel so it survives configuration changes. The list starts as the empty
 * list.
 */
package app.channels;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ListViewModel extends ViewModel {
    public List items;

    public ListViewModel() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.items = emptyList;
    }
}
