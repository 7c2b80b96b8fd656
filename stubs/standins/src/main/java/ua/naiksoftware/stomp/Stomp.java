// Stand-in for the STOMP client library class of this name (the library is not served): a STOMP 1.2 client over an
// OkHttp WebSocket with the RxJava 2 types the app uses. Written from the app's calls.
// over() never connects to the host:port written in the app's URL: it connects to
// <ws or wss>://<System property backend.ip, default 127.0.0.1>:9090, keeping the URL's scheme and path.
package ua.naiksoftware.stomp;

import java.net.URI;

public final class Stomp {
    public enum ConnectionProvider { OKHTTP, JWS }

    private static final int BACKEND_WS_PORT = 9090;

    private Stomp() {}

    public static StompClient over(ConnectionProvider provider, String uri) {
        URI u = URI.create(uri);
        String path = (u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath())
                + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
        String host = System.getProperty("backend.ip", "127.0.0.1");
        return new StompClient(u.getScheme() + "://" + host + ":" + BACKEND_WS_PORT + path);
    }
}
