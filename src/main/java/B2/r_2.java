package B2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** The short name of a sequence over a given iterator (Kotlin's asSequence of an Iterator; the kind is the one the code passes, 2). */
public final class r_2 implements Sequence {
    public final int kind;
    private final Iterator iterator;

    public r_2(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
