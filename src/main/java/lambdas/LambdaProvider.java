package lambdas;

import kotlin.jvm.functions.Function0;

/**
 * The owner producers of a fragment's viewModels(): kind 9 gives the fragment itself, kind 10 runs
 * the producer it holds (the lazy owner's initialiser).
 */
public final class LambdaProvider implements Function0 {
    public final int kind;
    public final Object target;

    public LambdaProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 10) {
            return ((Function0) target).invoke();
        }
        return target;
    }
}
