package B2;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;


/** The short name the code reads Kotlin's shared empty list by. */
public class t_2 extends AbstractList implements RandomAccess {

    /** The empty list as this type, for the callers that hold it as such. */
    public static final t_2 j_2 = new t_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
