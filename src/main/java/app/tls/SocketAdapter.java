package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * The hostname and protocols are passed through as given.
 */
public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSupported();

    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols);
}
