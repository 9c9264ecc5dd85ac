package coroutines;

import actions.FavoritesAction;

/** Strategy applied to an {@link ItemCollector}. */
public abstract class Resolver {
    /** Whether this resolver accepts {@code element}. */
    public abstract boolean accepts(ItemCollector element);

    /** The array this resolver produces for {@code element}. */
    public abstract FavoritesAction[] resolve(ItemCollector element);
}
