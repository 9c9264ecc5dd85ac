/*
 * Represents the home screen's failure state as a HomeState that carries an optional message.
 * Equality, hashing and toString depend only on that message.
 */
package app.home;

import app.util.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements HomeState {
    public final String message;

    public FailedState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FailedState && Intrinsics.areEqual(this.message, ((FailedState) other).message);
    }

    @Override
    public final int hashCode() {
        // A null message hashes to 0. This agrees with equals, which counts two null messages as
        // equal.
        String message = this.message;
        if (message == null) {
            return 0;
        }
        return message.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return StringFormat.finish(new StringBuilder("Failed(message="), this.message, ")");
    }
}
