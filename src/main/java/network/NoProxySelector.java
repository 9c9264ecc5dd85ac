/*
 * Proxy selector that sends every connection direct: select returns only NO_PROXY for any non-null
 * URI, and connection failures are ignored. The single INSTANCE can be shared.
 */
package network;

import java.util.Collections;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List select(URI uri) {
        // A null URI throws instead of returning a list.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // A one-element list holding NO_PROXY, so callers connect directly.
        return Collections.singletonList(Proxy.NO_PROXY);
    }
}
