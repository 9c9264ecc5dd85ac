package coroutines;

import kotlin.jvm.functions.Function2;

/** A coroutine's body as launch takes it: invoke(scope, continuation), typed over Object as SuspendLambda's Function is. */
public interface CoroutineBlock extends Function2<Object, Object, Object> {
}
