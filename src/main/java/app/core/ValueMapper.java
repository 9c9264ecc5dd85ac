package app.core;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

/**
 * One-argument lambdas chosen by {@code kind}: 1 is null (the filterNotNull test), 2 an interface
 * that is up and not loopback, 3 an interface's addresses, 4 an address as text, 5 a byte as two
 * hex digits, 8 a list row's number (position 0 is "1").
 */
public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                return value == null;
            case 2:
                try {
                    NetworkInterface networkInterface = (NetworkInterface) value;
                    return networkInterface.isUp() && !networkInterface.isLoopback();
                } catch (SocketException e) {
                    return false;
                }
            case 3:
                return CollectionsKt.asSequence(Collections.list(((NetworkInterface) value).getInetAddresses()));
            case 4:
                return ((InetAddress) value).getHostAddress();
            case 8:
                return String.valueOf((Integer) value + 1);
            default:
                return String.format("%02x", (Byte) value);
        }
    }
}
