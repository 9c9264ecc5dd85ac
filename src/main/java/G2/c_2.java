package G2;

/** The short name the code's continuation frames extend: Kotlin's ContinuationImpl (so they are ContinuationImpls). */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
