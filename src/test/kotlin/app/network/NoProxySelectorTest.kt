/*
 * Checks that NoProxySelector.INSTANCE answers a URI with only Proxy.NO_PROXY, accepts a failure
 * report without throwing, and rejects a null URI.
 */
package app.network

import java.net.Proxy
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test

class NoProxySelectorTest {
    @Test
    fun everyUriGetsOnlyNoProxy() {
        assertEquals(listOf(Proxy.NO_PROXY), NoProxySelector.INSTANCE.select(URI("http://example.com/")))
        NoProxySelector.INSTANCE.connectFailed(URI("http://example.com/"), null, null)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nullUriIsRejected() {
        NoProxySelector.INSTANCE.select(null)
    }
}
