/*
 * Holds the four text values delivered by a pairing request as an immutable value. Equality
 * compares all four fields null-safely through Intrinsics.areEqual, and hashCode mixes the same
 * fields so that equal instances hash alike.
 */
package pairing;

import kotlin.jvm.internal.Intrinsics;

/** Credentials received through pairing. */
public final class PairedCredentials {

    public final String name;
    public final String username;
    public final String password;
    public final String server;

    public PairedCredentials(String name, String username, String password, String server) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.server = server;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PairedCredentials)) return false;
        PairedCredentials that = (PairedCredentials) o;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(username, that.username)) return false;
        if (!Intrinsics.areEqual(password, that.password)) return false;
        if (!Intrinsics.areEqual(server, that.server)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Only password is null-checked
        // and contributes 0 when absent, so name, username and server must be non-null for hashing
        // to succeed.
        int result = name.hashCode();
        result = 31 * result + username.hashCode();
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + server.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PairedCredentials(name=" + name + ", username=" + username + ", password=" + password + ", server=" + server + ")";
    }
}
