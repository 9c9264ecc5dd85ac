package owners;

import kotlin.jvm.functions.Function0;

/** The view model owner of a screen: kind 11 is the fragment itself, kind 12 what the held producer gives. */
public final class OwnerProducer implements Function0 {
    public final int kind;
    public final Object target;

    public OwnerProducer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (kind == 12) {
            return ((Function0) target).invoke();
        }
        return target;
    }
}
