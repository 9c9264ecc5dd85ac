package app.coroutines;

/** The detail screen's name for coroutines.MemberReference. */
public final class ItemClickReference extends coroutines.MemberReference {

    public ItemClickReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}
