package app.core;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** A sequence made from another by kind: 1 sorted with a Comparator, 2 mapped by a Function1. */
public final class SortedOrMappedSequence implements Sequence {
    private final Sequence result;

    public SortedOrMappedSequence(Sequence source, Object operation, int kind) {
        this.result = kind == 1
                ? SequencesKt.sortedWith(source, (Comparator) operation)
                : SequencesKt.map(source, (Function1) operation);
    }

    @Override
    public Iterator iterator() {
        return result.iterator();
    }
}
