package login;

/** The account check is running; submit is ignored meanwhile. */
public final class Checking implements LoginFormState {
    public static final Checking INSTANCE = new Checking();

    private Checking() {
    }
}
