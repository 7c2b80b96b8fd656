// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * STOMP 1.2 over plain WebSocket behind Backend's TLS front (wss://), for every endpoint path alike
 * (/websocket/grpsocialengine, /cabsocket/cablive, ...):
 * CONNECT/STOMP -> CONNECTED, SUBSCRIBE/UNSUBSCRIBE, SEND -> the destination's handler ({@link Router#stomp}), which
 * publishes MESSAGEs to topics; DISCONNECT -> RECEIPT and close. Any "receipt" header is answered.
 */
final class Stomp extends WebSocketServer implements Router.Bus {
    private record Sub(WebSocket conn, String id, String destination) {}

    private final Router router;
    private final List<Sub> subs = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong ids = new AtomicLong();

    Stomp(InetSocketAddress address, Router router) {
        super(address);
        this.router = router;
        setReuseAddr(true);
        setDaemon(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("STOMP server did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {}

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subs.removeIf(s -> s.conn == conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
        System.err.println("[backend] websocket: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        onMessage(conn, StandardCharsets.UTF_8.decode(bytes).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String frame = text.replace("\r\n", "\n").replaceFirst("^\n+", "");
        if (frame.isEmpty()) return; // heart-beat
        int end = frame.indexOf("\n\n");
        String head = end < 0 ? frame : frame.substring(0, end);
        String body = end < 0 ? "" : frame.substring(end + 2);
        // Escapes such as \c in header values are not decoded, and content-length is ignored: the
        // body ends at its first NUL, unlike STOMP 1.2.
        int nul = body.indexOf('\0');
        if (nul >= 0) body = body.substring(0, nul);
        String[] lines = head.replace("\0", "").split("\n");
        Map<String, String> h = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) h.putIfAbsent(lines[i].substring(0, c), lines[i].substring(c + 1));
        }
        switch (lines[0]) {
            // This always answers version 1.2 and heart-beat 0,0 and ignores the client's
            // accept-version and heart-beat, where STOMP 1.2 negotiates both.
            case "CONNECT", "STOMP" -> conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
            // A SUBSCRIBE without the id header that STOMP 1.2 requires is accepted here, with a
            // made-up "sub-" id.
            case "SUBSCRIBE" -> subs.add(new Sub(conn, h.getOrDefault("id", "sub-" + ids.incrementAndGet()),
                    h.get("destination")));
            case "UNSUBSCRIBE" -> subs.removeIf(s -> s.conn == conn && s.id.equals(h.get("id")));
            case "SEND" -> {
                String dest = h.getOrDefault("destination", "");
                try {
                    if (!router.send(new Req("SEND", dest, null, body.getBytes(StandardCharsets.UTF_8)), this)) {
                        System.err.println("[backend] no STOMP handler: " + dest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The connection stays open after this ERROR, while STOMP 1.2 has the server
                    // close it.
                    conn.send("ERROR\nmessage:" + e.toString().replace('\n', ' ') + "\n\n\0");
                }
            }
            case "DISCONNECT" -> {
                receipt(conn, h);
                conn.close(1000, "bye");
                return;
            }
            default -> { }
        }
        receipt(conn, h);
    }

    private static void receipt(WebSocket conn, Map<String, String> h) {
        if (h.containsKey("receipt") && conn.isOpen()) conn.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
    }

    boolean subscribed(String topic) {
        return subs.stream().anyMatch(s -> topic.equals(s.destination) && s.conn.isOpen());
    }

    @Override
    public void publish(String topic, JsonElement body) {
        publish(topic, body.toString());
    }

    void publish(String topic, String body) {
        for (Sub s : subs) {
            if (topic.equals(s.destination) && s.conn.isOpen()) {
                try {
                    s.conn.send("MESSAGE\ndestination:" + topic + "\nsubscription:" + s.id + "\nmessage-id:"
                            + ids.incrementAndGet() + "\ncontent-type:application/json\n\n" + body + "\0");
                } catch (org.java_websocket.exceptions.WebsocketNotConnectedException closedMeanwhile) {
                    // that subscriber's socket closed after the check; the others still get the message
                }
            }
        }
    }
}
