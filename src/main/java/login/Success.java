package login;

/** The account was accepted and saved as the active playlist. */
public final class Success implements ImageKind {
    public static final Success INSTANCE = new Success();

    private Success() {
    }
}
