package login;

/** The form waits for input. */
public final class Idle implements LoginFormState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
