package coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

/** Strategy applied to an {@link AbstractSharedFlow}. */
public abstract class Resolver {
    /** Whether this resolver accepts {@code element}. */
    public abstract boolean accepts(AbstractSharedFlow element);

    /** The array this resolver produces for {@code element}. */
    public abstract Continuation[] resolve(AbstractSharedFlow element);
}
