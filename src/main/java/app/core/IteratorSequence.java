package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** A sequence over a given iterator (as Kotlin's asSequence of an Iterator); kind is kept as the caller passes it (2). */
public final class IteratorSequence implements Sequence {
    public final int kind;
    private final Iterator iterator;

    public IteratorSequence(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
