package coroutines;

import kotlinx.coroutines.internal.Symbol;

import kotlin.coroutines.Continuation;

/** Shared empty array and marker objects. */
public abstract class Sentinels {
    /** The shared empty array. */
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

    /** Marker standing in for a {@code null} value. */
    public static final Symbol NULL_SENTINEL = new Symbol("NULL");

    /** Marker for a value slot that is not yet initialised. */
    public static final Symbol UNINITIALIZED_SENTINEL = new Symbol("UNINITIALIZED");
}
