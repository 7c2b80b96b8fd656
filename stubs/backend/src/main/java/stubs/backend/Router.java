// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Path -> handler. HTTP paths are matched whole (any method; a trailing '/' is ignored), or by prefix for
 * {@link #prefix}. The service bases below are the app's ApiClient factories' path prefixes. STOMP SEND destinations
 * have their own map. Every handler runs under one lock ({@link #LOCK}, which the store's tables take as well).
 */
public final class Router {
    public static final String REG = "/registrations-new/", TXN = "/activations-new/", GROCERY = "/groceryservice-new/",
            MALL = "/globalmallservice/", FOOD = "/restaurantservice/", SOCIAL = "/grpsocial/", CAB = "/grpcab/",
            DELIVERY = "/delivery/", NOTIFY = "/notification-service/", NOTIFY_NEW = "/notification-new/",
            KEYS = "/admin/keys/server/", STUB = "/stub/";

    /** Handles one HTTP request; returns a JsonElement (HTTP 200, JSON), a {@link Backend.Reply}, or null (404). */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** Handles one STOMP SEND; publishes through the bus. */
    public interface StompHandler {
        void handle(Req q, Bus bus) throws Exception;
    }

    /** Publishing side of the STOMP server. */
    public interface Bus {
        void publish(String topic, JsonElement body);
    }

    static final Object LOCK = new Object();
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<String, StompHandler> stomp = new HashMap<>();

    /** Registers a handler for one or more whole paths, e.g. on(h, REG + "member/verify"). */
    public void on(Handler h, String... paths) {
        for (String p : paths) {
            if (exact.put(trim(p), h) != null) throw new IllegalStateException("route twice: " + p);
        }
    }

    /** Registers a handler for every path under a prefix (the longest registered prefix wins). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** Registers a handler for a STOMP SEND destination, e.g. "/grp/completePostList". */
    public void stomp(String destination, StompHandler h) {
        stomp.put(destination, h);
    }

    Backend.Reply dispatch(Req q) throws Exception {
        Handler h = exact.get(trim(q.path));
        if (h == null) {
            String best = null;
            for (String p : prefixes.keySet()) {
                if (q.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
            }
            if (best != null) h = prefixes.get(best);
        }
        if (h == null) return null;
        Object o;
        synchronized (LOCK) {
            o = h.handle(q);
        }
        if (o == null || o instanceof Backend.Reply) return (Backend.Reply) o;
        return Backend.Reply.json(200, (JsonElement) o);
    }

    boolean send(Req q, Bus bus) throws Exception {
        StompHandler h = stomp.get(q.path);
        if (h == null) return false;
        synchronized (LOCK) {
            h.handle(q, bus);
        }
        return true;
    }

    private static String trim(String p) {
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
