// Stand-in for the STOMP client library class of this name (the library is not served): a STOMP 1.2 client over an
// OkHttp WebSocket with the RxJava 2 types the app uses. Written from the app's calls.
// connect() opens the WebSocket and sends CONNECT; topic() subscriptions and send() frames wait for CONNECTED.
// Topic messages and lifecycle events arrive on OkHttp's WebSocket thread, as with the real client.
package ua.naiksoftware.stomp;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private static final String TAG = "StompClient";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().dispatcher(openSockets()).build();
    private static final AtomicInteger IDS = new AtomicInteger();

    /** An open WebSocket holds its dispatcher slot until it closes; the app leaves many open, so no cap (default 64). */
    private static okhttp3.Dispatcher openSockets() {
        okhttp3.Dispatcher d = new okhttp3.Dispatcher();
        d.setMaxRequests(Integer.MAX_VALUE);
        d.setMaxRequestsPerHost(Integer.MAX_VALUE);
        return d;
    }

    private final String url;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private final List<PendingSend> pendingSends = new ArrayList<>();
    private WebSocket socket;
    private volatile boolean connected;

    private static final class Subscription {
        final String destination;
        final FlowableEmitter<StompMessage> emitter;

        Subscription(String destination, FlowableEmitter<StompMessage> emitter) {
            this.destination = destination;
            this.emitter = emitter;
        }
    }

    private static final class PendingSend {
        final String frame;
        final CompletableEmitter emitter;

        PendingSend(String frame, CompletableEmitter emitter) {
            this.frame = frame;
            this.emitter = emitter;
        }
    }

    StompClient(String url) { this.url = url; }

    public Flowable<LifecycleEvent> lifecycle() { return lifecycle.onBackpressureBuffer(); }

    public boolean isConnected() { return connected; }

    public synchronized void connect() {
        if (socket != null) return;
        socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            ws = socket;
            socket = null;
            connected = false;
        }
        if (ws != null) {
            ws.send(frame("DISCONNECT", new String[0], ""));
            ws.close(1000, "disconnect");
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }
    }

    /** Messages for destination; subscribing sends SUBSCRIBE (once connected), disposing sends UNSUBSCRIBE. */
    public Flowable<StompMessage> topic(String destination) {
        return Flowable.create(emitter -> {
            String id = "sub-" + IDS.incrementAndGet();
            synchronized (this) { // frames go out under the lock, in the order the app asked for them
                subscriptions.put(id, new Subscription(destination, emitter));
                if (connected) socket.send(frame("SUBSCRIBE", new String[]{"id", id, "destination", destination, "ack", "auto"}, ""));
            }
            emitter.setCancellable(() -> {
                synchronized (this) {
                    subscriptions.remove(id);
                    if (connected) socket.send(frame("UNSUBSCRIBE", new String[]{"id", id}, ""));
                }
            });
        }, BackpressureStrategy.BUFFER);
    }

    /** Completes once the SEND frame has gone out (after CONNECTED). */
    public Completable send(String destination, String payload) {
        String f = frame("SEND", new String[]{"destination", destination}, payload == null ? "" : payload);
        return Completable.create(emitter -> {
            boolean sent;
            synchronized (this) {
                sent = connected;
                if (sent) socket.send(f);
                else pendingSends.add(new PendingSend(f, emitter));
            }
            if (sent) emitter.onComplete();
        });
    }

    private final class Listener extends WebSocketListener {
        @Override public void onOpen(WebSocket ws, Response response) {
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            String host = response.request().url().host();
            ws.send(frame("CONNECT", new String[]{"accept-version", "1.2", "host", host, "heart-beat", "0,0"}, ""));
        }

        @Override public void onMessage(WebSocket ws, String text) {
            for (String raw : text.split("\u0000")) {
                String f = raw.replaceFirst("^[\\r\\n]+", "");
                if (!f.isEmpty()) handle(ws, f);
            }
        }

        @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }

        @Override public void onClosed(WebSocket ws, int code, String reason) {
            if (dropped(ws)) lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
            if (dropped(ws)) {
                Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, e));
            }
        }
    }

    /** True when ws was this client's live socket (then it is forgotten, so connect() can open a new one). */
    private synchronized boolean dropped(WebSocket ws) {
        if (socket != ws) return false;
        socket = null;
        connected = false;
        return true;
    }

    private void handle(WebSocket ws, String f) {
        int eol = f.indexOf('\n');
        String command = (eol < 0 ? f : f.substring(0, eol)).replace("\r", "");
        Map<String, String> headers = new LinkedHashMap<>();
        String body = "";
        if (eol >= 0) {
            String rest = f.substring(eol + 1);
            while (true) {
                int e = rest.indexOf('\n');
                String line = (e < 0 ? rest : rest.substring(0, e)).replace("\r", "");
                rest = e < 0 ? "" : rest.substring(e + 1);
                if (line.isEmpty()) break;
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String name = line.substring(0, colon), value = line.substring(colon + 1);
                    if (!command.equals("CONNECTED")) { name = unescape(name); value = unescape(value); }
                    headers.putIfAbsent(name, value);
                }
                if (e < 0) break;
            }
            body = rest;
        }
        switch (command) {
            case "CONNECTED": connected(ws); break;
            case "MESSAGE": {
                StompMessage m = new StompMessage(command, headers, body);
                List<FlowableEmitter<StompMessage>> to = new ArrayList<>();
                synchronized (this) {
                    Subscription s = subscriptions.get(headers.get("subscription"));
                    if (s != null) to.add(s.emitter);
                    else for (Subscription x : subscriptions.values()) if (x.destination.equals(headers.get("destination"))) to.add(x.emitter);
                }
                for (FlowableEmitter<StompMessage> e : to) e.onNext(m);
                break;
            }
            case "ERROR":
                Log.w(TAG, "ERROR frame: " + headers.get("message") + " " + body);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception("STOMP ERROR: " + headers.get("message"))));
                break;
            default:
                break;
        }
    }

    private void connected(WebSocket ws) {
        List<PendingSend> sends;
        synchronized (this) {
            if (socket != ws) return;
            connected = true;
            for (Map.Entry<String, Subscription> e : subscriptions.entrySet()) {
                ws.send(frame("SUBSCRIBE", new String[]{"id", e.getKey(), "destination", e.getValue().destination, "ack", "auto"}, ""));
            }
            sends = new ArrayList<>(pendingSends);
            pendingSends.clear();
            for (PendingSend p : sends) ws.send(p.frame);
        }
        for (PendingSend p : sends) p.emitter.onComplete();
    }

    private static String frame(String command, String[] headers, String body) {
        StringBuilder sb = new StringBuilder(command).append('\n');
        boolean escape = !command.equals("CONNECT");
        for (int i = 0; i < headers.length; i += 2) {
            sb.append(escape ? escapeHeader(headers[i]) : headers[i]).append(':')
              .append(escape ? escapeHeader(headers[i + 1]) : headers[i + 1]).append('\n');
        }
        return sb.append('\n').append(body).append('\u0000').toString();
    }

    private static String escapeHeader(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
