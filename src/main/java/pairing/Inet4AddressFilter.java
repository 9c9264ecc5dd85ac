package pairing;

import N2.l_2;

import java.net.Inet4Address;

/** Accepts only IPv4 addresses. */
public final class Inet4AddressFilter implements l_2 {

    public static final Inet4AddressFilter INSTANCE = new Inet4AddressFilter();

    @Override
    public Object b(Object candidate) {
        Object inet = candidate;
        return inet instanceof Inet4Address;
    }

}
