/*
 * Value type for an Xtream server address and login, compared, hashed and printed by all three
 * fields.
 */
package app.xtream;

import app.util.StringFormat;
import kotlin.jvm.internal.Intrinsics;

/** Server address and credentials of an Xtream account. */
public final class XtreamAccount {

    public final String serverUrl;
    public final String username;
    public final String password;

    public XtreamAccount(String serverUrl, String username, String password) {
        // All three parts are required: a null throws at construction, while empty strings are
        // accepted.
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof XtreamAccount)) return false;
        XtreamAccount xtreamAccount = (XtreamAccount) other;
        String serverUrl = xtreamAccount.serverUrl;
        if (!Intrinsics.areEqual(this.serverUrl, serverUrl)) return false;
        if (!Intrinsics.areEqual(username, xtreamAccount.username)) return false;
        if (!Intrinsics.areEqual(password, xtreamAccount.password)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // Combines the three field hashes, starting from serverUrl multiplied by 31. Equal
        // accounts hash alike because equals compares the same three fields.
        return password.hashCode() + StringFormat.addHash(serverUrl.hashCode() * 31, 31, username);
    }

    @Override
    public String toString() {
        // The printed form shows all three fields as they are, the password included.
        return StringFormat.finish(new StringBuilder("XtreamAccount(serverUrl=").append(serverUrl).append(", username=")
                .append(username).append(", password="), password, ")");
    }
}
