package app.xtream;

import app.util.StringFormat;

/** Server address and credentials of an Xtream account. */
public final class XtreamAccount {

    public final String serverUrl;
    public final String username;
    public final String password;

    public XtreamAccount(String serverUrl, String username, String password) {
        O2.j.e(serverUrl, "serverUrl");
        O2.j.e(username, "username");
        O2.j.e(password, "password");
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
    }

    /**
     * Equality is field by field, so the same server with another username or password is a
     * different account.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof XtreamAccount)) return false;
        XtreamAccount xtreamAccount = (XtreamAccount) other;
        String serverUrl = xtreamAccount.serverUrl;
        if (!O2.j.a(this.serverUrl, serverUrl)) return false;
        if (!O2.j.a(username, xtreamAccount.username)) return false;
        if (!O2.j.a(password, xtreamAccount.password)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal accounts always hash alike. Keep the two
        // in step when a field changes.
        return password.hashCode() + StringFormat.addHash(serverUrl.hashCode() * 31, 31, username);
    }

    @Override
    public String toString() {
        return StringFormat.finish(new StringBuilder("XtreamAccount(serverUrl=").append(serverUrl).append(", username=")
                .append(username).append(", password="), password, ")");
    }
}
