/*
 * One shared proxy selector that connects every URI directly, returning a list that holds only
 * Proxy.NO_PROXY.
 */
package app.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.util.ProxyUtils;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector instance = new NoProxySelector();

    private NoProxySelector() {
    }

    /**
     * Failures are ignored, as there is no proxy to mark as failing.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
    }

    @Override
    public List select(URI uri) {
        // A null URI is rejected before any list is built.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return ProxyUtils.toList(Proxy.NO_PROXY);
    }
}
