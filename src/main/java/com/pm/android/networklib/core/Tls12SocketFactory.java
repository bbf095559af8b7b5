/*
 * Produces sockets whose TLS protocol is pinned to TLSv1.2. A TLSv1.2 SSLContext supplies the real
 * factory, every createSocket overload delegates to it, and each result passes through enableTls12
 * before it is returned. Cipher-suite queries are answered by the delegate unchanged.
 */
package com.pm.android.networklib.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class Tls12SocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    /**
     * Force use of TLS1.2
     * @param trustManagers trust managers to validate certificates
     */
    public Tls12SocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when the platform has no TLSv1.2 provider,
        // and init may throw KeyManagementException; both propagate out of the constructor.
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // Null key managers mean no client certificate is offered, and a null random source lets
        // the provider pick its default. The caller's trust managers decide which server
        // certificates are accepted.
        sslContext.init(null, trustManagers, null);
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // The no-argument form returns an unconnected socket, so the protocol restriction is in
        // place before any later connect and handshake.
        return enableTls12(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Set the socket's enabled protocols to TLS1.2 if it's an SSLSocket
     */
    private Socket enableTls12(Socket socket) {
        // Null comes back as null, and a non-SSL socket passes through untouched. Only SSLSockets
        // get their enabled protocols replaced, which drops every other version rather than adding
        // TLSv1.2 to the existing list.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});
        }
        return socket;
    }
}
