package V2;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The short name of Kotlin's sequence helpers the loaders call: Y is toList. */
public final class i_2 {
    public static List Y(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
