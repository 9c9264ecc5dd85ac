package G2;

/** The short name the code's suspend lambdas extend: Kotlin's SuspendLambda (so they are SuspendLambdas). */
public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
