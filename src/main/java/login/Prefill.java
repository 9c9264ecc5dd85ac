/*
 * Holds the four values a paired phone sends to fill the login form: name, server, username and an
 * optional password. Equality, hashing and toString all cover the four fields. A null password is
 * handled in each of them.
 */
package login;

import app.util.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class Prefill {
    public final String name;
    public final String password;
    public final String server;
    public final String username;

    /**
     * Name, server and username are checked non-null, but password is not, so a Prefill may carry
     * no password.
     */
    public Prefill(String name, String server, String username, String password) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        this.name = name;
        this.server = server;
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Prefill)) {
            return false;
        }
        Prefill prefill = (Prefill) other;
        if (!Intrinsics.areEqual(this.name, prefill.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.server, prefill.server)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, prefill.username)) {
            return false;
        }
        // areEqual is null-safe, so two Prefills that both lack a password compare equal on that
        // field.
        if (!Intrinsics.areEqual(this.password, prefill.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order name, server, username; the password is added last.
        int c = StringFormat.addHash(StringFormat.addHash(this.name.hashCode() * 31, 31, this.server), 31, this.username);
        String str = this.password;
        // A null password adds 0 instead of calling hashCode, in step with equals treating two
        // null passwords as equal.
        return c + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Prefill(name=");
        sb.append(this.name);
        sb.append(", server=");
        sb.append(this.server);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", password=");
        // A null password is passed to finish as it is.
        return StringFormat.finish(sb, this.password, ")");
    }
}
