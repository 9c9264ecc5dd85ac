package app.login;

import login.Idle;

/** The login form's idle state under the name the text watcher uses. */
public final class LoginStates {
    public static final Idle INSTANCE = Idle.INSTANCE;

    private LoginStates() {
    }
}
