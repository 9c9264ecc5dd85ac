package O2;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** The short name the code's own function references extend kotlin.jvm.internal.FunctionReferenceImpl by. */
public abstract class i_2 extends FunctionReferenceImpl {

    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
