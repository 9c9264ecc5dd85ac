package Y2;

/** The short name the screens create coroutines.FunctionRef by. */
public final class h0_2 extends coroutines.FunctionRef {
    public h0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}
