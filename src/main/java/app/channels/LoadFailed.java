/*
 * Failure state compared by message alone, so two failures with equal messages are equal and two
 * null messages are equal too. toString renders it as Failed(message=…).
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;

/** Failed load state with an optional message. */
public final class LoadFailed implements BrowseState {
    public final String message;

    public LoadFailed(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadFailed)) {
            return false;
        }
        LoadFailed that = (LoadFailed) other;
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String message = this.message;
        // A null message hashes to 0, which matches equals treating two nulls as equal.
        return message == null ? 0 : message.hashCode();
    }

    @Override
    public final String toString() {
        return app.util.StringFormat.finish(new StringBuilder("Failed(message="), this.message, ")");
    }
}
