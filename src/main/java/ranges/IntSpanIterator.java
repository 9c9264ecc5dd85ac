/*
 * Yields first, first + step, and so on, and stops once it returns a value equal to last.
 */
package ranges;

import java.util.Iterator;

/** Iterates an IntSpan; hasNext is read as a field. */
public final class IntSpanIterator implements Iterator<Integer> {
    public final int last;
    public final int step;
    public boolean hasNext;
    public int next;

    public IntSpanIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        // An empty span such as first 1, last 0, step 1 starts with hasNext false.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    public int nextInt() {
        int value = next;
        // Stopping on equality leaves next at last instead of stepping beyond it, so a span ending
        // at Integer.MAX_VALUE does not overflow.
        if (value == last) {
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
