/*
 * Immutable record of one pairing session as built by PairingSessionJob. It holds the tokenized
 * URL, the QR bitmap of that URL, the expiry in epoch milliseconds, and the address and port the
 * socket listens on. Equality, hashing and toString each cover all five fields.
 */
package pairing;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

/** A pairing session: its URL, QR code, expiry time and listening address. */
public final class Session {

    public final String url;
    public final Bitmap qr;
    public final long expiresAtMs;
    public final String address;
    public final int port;

    public Session(String url, Bitmap qr, long expiresAtMs, String address, int port) {
        this.url = url;
        this.qr = qr;
        this.expiresAtMs = expiresAtMs;
        this.address = address;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Session)) return false;
        // The strings and the bitmap go through Intrinsics.areEqual, while expiresAtMs and port
        // are compared directly.
        Session that = (Session) o;
        if (!Intrinsics.areEqual(url, that.url)) return false;
        if (!Intrinsics.areEqual(qr, that.qr)) return false;
        if (expiresAtMs != that.expiresAtMs) return false;
        if (!Intrinsics.areEqual(address, that.address)) return false;
        if (port != that.port) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31. url, qr and address are
        // hashed without null checks, so all three must be non-null.
        int result = url.hashCode();
        result = 31 * result + qr.hashCode();
        result = 31 * result + Long.hashCode(expiresAtMs);
        result = 31 * result + address.hashCode();
        result = 31 * result + Integer.hashCode(port);
        return result;
    }

    @Override
    public String toString() {
        return "Session(url=" + url + ", qr=" + qr + ", expiresAtMs=" + expiresAtMs + ", address=" + address + ", port=" + port + ")";
    }
}
