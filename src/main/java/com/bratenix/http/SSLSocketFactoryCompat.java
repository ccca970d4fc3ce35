/*
 * Wraps the socket factory of a TLS SSLContext that checks server certificates with the given
 * manager, and passes every new socket through enableTls before returning it. All five
 * createSocket overloads and both cipher-suite queries forward to that one delegate. The
 * certificate check is therefore set up once in the constructor and applies to every socket.
 */
package com.bratenix.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Sockets of an SSLContext that trusts the given manager, with TLS 1.1 and 1.2 enabled (Android
 * 4.1-4.4 support them but leave them off by default).
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing no key managers means no client certificate is offered; a null SecureRandom lets
        // the platform pick its default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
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
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds TLS 1.1 and 1.2 to the protocols the socket already has enabled (e.g. TLS 1.3 stays).
     */
    private Socket enableTls(Socket socket) {
        // A socket that is not an SSLSocket is returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // A LinkedHashSet keeps the socket's existing order and drops duplicates, and the two
            // versions are appended after the existing ones. For example, [TLSv1, TLSv1.2] becomes
            // [TLSv1, TLSv1.2, TLSv1.1].
            Set<String> protocols = new LinkedHashSet<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            protocols.addAll(Arrays.asList(TLS_PROTOCOLS));
            // setEnabledProtocols throws IllegalArgumentException for a version the platform does
            // not support, and that exception surfaces from createSocket.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
