/*
 * Represents the home screen's loading state as a HomeState with an optional message. equals,
 * hashCode and toString use only the message, so two loading states with the same text are equal.
 */
package app.home;

import app.util.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingState implements HomeState {
    public final String message;

    public LoadingState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoadingState && Intrinsics.areEqual(this.message, ((LoadingState) other).message);
    }

    @Override
    public final int hashCode() {
        // A null message hashes to 0, which is consistent with equals treating two nulls as equal.
        String message = this.message;
        if (message == null) {
            return 0;
        }
        return message.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return StringFormat.finish(new StringBuilder("Loading(message="), this.message, ")");
    }
}
