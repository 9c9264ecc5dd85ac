package V2;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The short name of a filtered sequence: keeps the elements whose predicate gives sendWhen (Kotlin's FilteringSequence). */
public final class d_2 implements Sequence {
    private final Sequence result;

    public d_2(Sequence source, boolean sendWhen, Function1 predicate) {
        this.result = sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public Iterator iterator() {
        return result.iterator();
    }
}
