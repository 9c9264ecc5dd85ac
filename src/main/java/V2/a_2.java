package V2;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The short name of a sequence that can be iterated only once (Kotlin's constrainOnce). */
public final class a_2 implements Sequence {
    private final Sequence source;

    public a_2(Sequence source) {
        this.source = SequencesKt.constrainOnce(source);
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
