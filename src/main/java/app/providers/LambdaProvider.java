package app.providers;

/** The detail screen's name for providers.LambdaProvider. */
public final class LambdaProvider extends providers.LambdaProvider {

    public LambdaProvider(int kind, Object target) {
        super(kind, target);
    }
}
