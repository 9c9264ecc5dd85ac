package app.core;

import kotlin.Pair;

/** A pair's two values as FeaturedFragment reads them. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Pair pair) {
        this.first = pair.getFirst();
        this.second = pair.getSecond();
    }
}
