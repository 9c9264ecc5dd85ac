/*
 * Value type for the account state read from a server's user_info block, with field-wise equality,
 * hashing and a string form.
 */
package app.xtream;

import kotlin.jvm.internal.Intrinsics;

/** Account info from the server's `user_info` block. */
public final class ServerInfo {

    /** True only when auth is 1 and status is not disabled. */
    public final boolean authorized;
    /**
     * Expiry as given by exp_date; null when that field is missing or not a whole number.
     */
    public final Long expiresAtSeconds;
    /**
     * True only when is_trial was the text "1".
     */
    public final boolean isTrial;
    /**
     * Active and maximum connection counts, each null when the server's value is missing or not an
     * integer.
     */
    public final Integer activeConnections;
    public final Integer maxConnections;

    public ServerInfo(boolean authorized, Long expiresAtSeconds, boolean isTrial,
                      Integer activeConnections, Integer maxConnections) {
        this.authorized = authorized;
        this.expiresAtSeconds = expiresAtSeconds;
        this.isTrial = isTrial;
        this.activeConnections = activeConnections;
        this.maxConnections = maxConnections;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServerInfo)) return false;
        ServerInfo serverInfo = (ServerInfo) other;
        boolean authorized = serverInfo.authorized;
        if (this.authorized != authorized) return false;
        // Boxed fields are compared null-safely, so two missing expiries count as equal.
        if (!Intrinsics.areEqual(expiresAtSeconds, serverInfo.expiresAtSeconds)) return false;
        if (isTrial != serverInfo.isTrial) return false;
        if (!Intrinsics.areEqual(activeConnections, serverInfo.activeConnections)) return false;
        if (!Intrinsics.areEqual(maxConnections, serverInfo.maxConnections)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        boolean authorized = this.authorized;
        // Each field's hash is added and the total is multiplied by 31 before the next field.
        // Booleans hash through Boolean.hashCode, null boxes count as 0, and the last field is
        // added without a multiply.
        int hashCode = Boolean.hashCode(authorized) * 31;
        Long expiresAtSeconds = this.expiresAtSeconds;
        hashCode = (hashCode + (expiresAtSeconds == null ? 0 : expiresAtSeconds.hashCode())) * 31;
        boolean isTrial = this.isTrial;
        hashCode = (Boolean.hashCode(isTrial) + hashCode) * 31;
        Integer activeConnections = this.activeConnections;
        hashCode = (hashCode + (activeConnections == null ? 0 : activeConnections.hashCode())) * 31;
        Integer maxConnections = this.maxConnections;

        return hashCode + (maxConnections != null ? maxConnections.hashCode() : 0);
    }

    @Override
    public String toString() {
        boolean authorized = this.authorized;
        Long expiresAtSeconds = this.expiresAtSeconds;
        boolean isTrial = this.isTrial;
        return "ServerInfo(authorized=" + authorized + ", expiresAtSeconds=" + expiresAtSeconds + ", isTrial=" + isTrial + ", activeConnections=" + activeConnections + ", maxConnections=" + maxConnections + ")";
    }
}
