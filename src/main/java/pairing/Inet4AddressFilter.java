/*
 * A predicate for Kotlin sequence filtering that yields Boolean true only for Inet4Address
 * instances, so IPv6 addresses and null are rejected.
 */
package pairing;

import kotlin.jvm.functions.Function1;

import java.net.Inet4Address;

/** Accepts only IPv4 addresses. */
public final class Inet4AddressFilter implements Function1 {

    public static final Inet4AddressFilter INSTANCE = new Inet4AddressFilter();

    @Override
    public Object invoke(Object candidate) {
        Object inet = candidate;
        return inet instanceof Inet4Address;
    }

}
