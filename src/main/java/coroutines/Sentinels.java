package coroutines;

import symbols.ImageKind;

import actions.FavoritesAction;

/** Shared empty array and marker objects. */
public abstract class Sentinels {
    /** The shared empty array. */
    public static final FavoritesAction[] EMPTY_ARRAY = new FavoritesAction[0];

    /** Marker standing in for a {@code null} value. */
    public static final ImageKind NULL_SENTINEL = new ImageKind(3, "NULL");

    /** Marker for a value slot that is not yet initialised. */
    public static final ImageKind UNINITIALIZED_SENTINEL = new ImageKind(3, "UNINITIALIZED");
}
