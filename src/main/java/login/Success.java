package login;

/** The account was accepted and saved as the active playlist. */
public final class Success implements LoginFormState {
    public static final Success INSTANCE = new Success();

    private Success() {
    }
}
