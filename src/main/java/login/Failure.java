/*
 * The form state that records a failed submit, holding an Integer id such as the one submit() sets
 * when the server, username or password field is blank. Equality and hashing go by that id alone,
 * so two Failures with the same id compare equal.
 */
package login;

import java.util.Objects;

public final class Failure implements LoginFormState {
    public final Integer messageRes;

    public Failure(Integer messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) other;
        if (!this.messageRes.equals(failure.messageRes)) {
            return false;
        }
        if (!Objects.equals(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.messageRes.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Failure(messageRes=" + this.messageRes + ", message=null)";
    }
}
