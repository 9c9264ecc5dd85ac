package lambdas;

/**
 * The owner producers of Home's and Movies/Series' viewModels() under another name for
 * providers.LambdaProvider: kind 9 gives the fragment itself, kind 10 asks the producer it holds.
 */
public final class LambdaProvider extends providers.LambdaProvider {

    public LambdaProvider(int kind, Object target) {
        super(kind, target);
    }
}
