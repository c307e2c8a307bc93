package app.network;

import R2.Y5;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * Every URI gets only Proxy.NO_PROXY, bypassing any system proxy. The selector holds no state, so
 * INSTANCE is shared.
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE;

    @Override
    public void connectFailed(final URI uri, final SocketAddress sa, final IOException ioe) {
    }

    @Override
    public List select(final URI uri) {
        // Null is rejected, as the ProxySelector contract requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return Y5.d(Proxy.NO_PROXY);
    }

    static {
        INSTANCE = new NoProxySelector();
    }
}
