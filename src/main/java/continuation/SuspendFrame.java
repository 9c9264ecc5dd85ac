package continuation;

/** The name the Home continuation frames extend: Kotlin's ContinuationImpl (so they are ContinuationImpls). */
public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendFrame(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
