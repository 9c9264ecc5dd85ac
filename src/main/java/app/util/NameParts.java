package app.util;

import kotlin.Pair;

/** A name split in two (title and the rest), as the poster rows read it. */
public final class NameParts {
    public final Object first;
    public final Object second;

    public NameParts(Pair pair) {
        this.first = pair.getFirst();
        this.second = pair.getSecond();
    }
}
