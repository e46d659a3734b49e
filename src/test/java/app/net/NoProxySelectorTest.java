/*
 * Plain JUnit checks that NoProxySelector's shared instance sends every URI direct and refuses a
 * null URI with IllegalArgumentException.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.Proxy;
import java.net.URI;
import java.util.Collections;

public class NoProxySelectorTest {

    @Test
    public void everyUriGoesDirect() {
        assertEquals(Collections.singletonList(Proxy.NO_PROXY),
                NoProxySelector.instance.select(URI.create("http://127.0.0.1:8080/feed")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullUriIsRefused() {
        NoProxySelector.instance.select(null);
    }
}
