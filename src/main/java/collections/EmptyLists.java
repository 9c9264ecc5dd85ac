package collections;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

/** Another name the code reads Kotlin's shared empty list by. */
public final class EmptyLists extends AbstractList implements RandomAccess {

    public static final List EMPTY = CollectionsKt.emptyList();

    public static final List EMPTY_LIST = EMPTY;

    /** The empty list as this type, for the callers that hold it as such. */
    public static final EmptyLists INSTANCE = new EmptyLists();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
