/*
 * A ProxySelector that routes every non-null URI directly, with no proxy, through one shared
 * instance.
 */
package app.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE;

    /**
     * Connection failures are ignored and change no state.
     */
    @Override
    public void connectFailed(final URI uri, final SocketAddress sa, final IOException ioe) {
    }

    @Override
    public List select(final URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // A one-element list holding Proxy.NO_PROXY, which means a direct connection.
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    static {
        INSTANCE = new NoProxySelector();
    }
}
