/*
 * Wraps a single proxy in an immutable one-element list, the shape a proxy selector returns.
 */
package app.util;

import java.net.Proxy;
import java.util.Collections;
import java.util.List;

public abstract class ProxyUtils {
    /**
     * A list holding the one proxy.
     */
    public static List<Proxy> toList(Proxy proxy) {
        return Collections.singletonList(proxy);
    }
}
