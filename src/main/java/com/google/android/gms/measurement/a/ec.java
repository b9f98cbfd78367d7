package com.google.android.gms.measurement.a;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that hands every socket made by the default HTTPS socket factory to a wrapper.
 */
final class ec extends SSLSocketFactory {
    
    private final SSLSocketFactory a;
    
    ec() {
        // The delegate is the process-wide default HTTPS factory, read once when this factory is
        // built; later changes to that default are not seen here.
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }
    
    private ec(SSLSocketFactory socketFactory) {
        this.a = socketFactory;
    }
    
    @Override
    public final String[] getDefaultCipherSuites() { return a.getDefaultCipherSuites(); }
    
    @Override
    public final String[] getSupportedCipherSuites() { return a.getSupportedCipherSuites(); }
    
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose)
        throws IOException {
        // Every overload casts the delegate's socket to SSLSocket, so a delegate that returns a
        // plain Socket fails with ClassCastException.
        return a((SSLSocket) a.createSocket(s, host, port, autoClose));
    }
    
    @Override
    public final Socket createSocket() throws IOException {
        return a((SSLSocket) a.createSocket());
    }
    
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return a((SSLSocket) a.createSocket(host, port));
    }
    
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
        throws IOException {
        return a((SSLSocket) a.createSocket(host, port, localHost, localPort));
    }
    
    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return a((SSLSocket) a.createSocket(host, port));
    }
    
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException {
        return a((SSLSocket) a.createSocket(address, port, localAddress, localPort));
    }
    
    /**
     * Each call returns a new ed around the given socket; nothing is cached or reused.
     */
    private final SSLSocket a(SSLSocket socket) {
        return new ed(socket);
    }
    
}
