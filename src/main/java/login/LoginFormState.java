package login;

/** A state of the login form: Idle, Checking (busy), Failure or Success. */
public interface LoginFormState {
}
