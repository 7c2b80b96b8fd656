// Stand-in for the legacy Firebase realtime client class of this name, because Firebase can't be reached here: values
// live in the backend replacement (https://backend.example/stub/rtdb/<path>); a small poller thread per listener hands
// changes to it on the main looper. Written from the app's calls.
package com.firebase.client;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standins.Backend;

/**
 * Stands in for the location reference. Writes queue on one background thread as HTTP PUT or
 * DELETE calls to the backend. Each listener gets its own thread that polls the location every 300
 * ms, unlike the real client, which receives changes pushed over one connection.
 */
public class Firebase {
    private static final long POLL_MS = 300;
    /** Writes go out one at a time, in order. */
    private static final ExecutorService WRITES = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standins-rtdb-write");
        t.setDaemon(true);
        return t;
    });
    private static final List<Poller> POLLERS = new ArrayList<>();
    private static volatile Context androidContext;

    private final String path;

    /** The URL's path is the location in the store; its host is ignored. */
    public Firebase(String url) {
        // The host is dropped, so every URL reaches the one store, whereas the real client picks
        // the database by its host.
        this(clean(pathOf(url)), true);
    }

    private Firebase(String rawPath, boolean normalized) { path = rawPath; }

    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        String p = slash < 0 ? "" : url.substring(slash);
        int q = p.indexOf('?');
        return q < 0 ? p : p.substring(0, q);
    }

    private static String clean(String p) {
        return p == null ? "" : p.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public static void setAndroidContext(Context context) { androidContext = context; }

    /** Stops every listener's poller (as the real client does when it goes offline). */
    public static void goOffline() {
        synchronized (POLLERS) {
            // Pollers are discarded for good here, whereas the real client keeps its listeners and
            // resumes them on goOnline.
            for (Poller p : POLLERS) p.stopped = true;
            POLLERS.clear();
        }
    }

    public Firebase child(String pathString) {
        String c = clean(pathString);
        return new Firebase(path.isEmpty() ? c : path + "/" + c, true);
    }

    /** A child under a new key that sorts after the keys pushed before it. */
    public Firebase push() { return child(PushKeys.next()); }

    public String getKey() { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }

    public void setValue(Object value) {
        String body = toJson(value);
        String target = url();
        WRITES.execute(() -> {
            try {
                if (body == null) Backend.json("DELETE", target, null);
                else Backend.json("PUT", target, body);
            } catch (Exception e) {
                android.util.Log.w("Firebase", "write to " + path + " failed", e);
            }
        });
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        start(new Poller(listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        start(new Poller(listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        start(new Poller(listener, false));
        return listener;
    }

    /** Stops the poller of this listener. */
    public void removeEventListener(ChildEventListener listener) {
        stop(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        stop(listener);
    }

    private void stop(Object listener) {
        synchronized (POLLERS) {
            // Removes the listener's pollers at every location, not only at this one as the real
            // client does.
            POLLERS.removeIf(p -> {
                if (p.listener != listener) return false;
                p.stopped = true;
                return true;
            });
        }
    }

    private void start(Poller p) {
        synchronized (POLLERS) { POLLERS.add(p); }
        Thread t = new Thread(p, "standins-rtdb-" + path);
        t.setDaemon(true);
        // started after the writes made before it, so it reads them (the real client answers from its local cache)
        WRITES.execute(t::start);
    }

    private String url() {
        StringBuilder sb = new StringBuilder("rtdb");
        for (String seg : path.split("/")) if (!seg.isEmpty()) sb.append('/').append(Backend.enc(seg).replace("+", "%20"));
        return sb.toString();
    }

    private static String toJson(Object value) {
        if (value == null) return null;
        Object w = value instanceof Map || value instanceof List || value instanceof String || value instanceof Number
                || value instanceof Boolean ? JSONObject.wrap(value) : null;
        // The real client maps other objects through Jackson, but this stub refuses them.
        if (w == null) throw new FirebaseException("Failed to parse to JSON: " + value.getClass().getName());
        if (w instanceof JSONObject || w instanceof JSONArray) return w.toString();
        return w instanceof String ? JSONObject.quote((String) w) : String.valueOf(w);
    }

    /** Polls this location and tells its listener what changed, on the main looper. */
    private final class Poller implements Runnable {
        final Object listener;
        final boolean once;
        final Context owner = androidContext;
        volatile boolean stopped;
        private String lastText;
        private JSONObject lastChildren;

        Poller(Object listener, boolean once) {
            this.listener = listener;
            this.once = once;
        }

        private boolean gone() {
            // The real client does not stop listeners when an activity is destroyed.
            return stopped || owner instanceof Activity && ((Activity) owner).isDestroyed();
        }

        @Override public void run() {
            while (!gone()) {
                try {
                    Backend.Reply r = Backend.json("GET", url(), null);
                    if (!r.ok()) {
                        FirebaseError err = new FirebaseError("HTTP " + r.code + " " + r.body);
                        stopped = true;
                        Backend.onMain(() -> {
                            if (listener instanceof ValueEventListener) ((ValueEventListener) listener).onCancelled(err);
                            else ((ChildEventListener) listener).onCancelled(err);
                        });
                        break;
                    }
                    if (listener instanceof ValueEventListener) values(r.body);
                    else children(r.body);
                    if (once) break;
                } catch (java.io.IOException e) {
                    // unreachable for now: try again, as the real client does
                }
                try { Thread.sleep(POLL_MS); } catch (InterruptedException e) { break; }
            }
            synchronized (POLLERS) { POLLERS.remove(this); }
        }

        private void values(String text) {
            String norm = text.trim();
            if (norm.equals(lastText)) return;
            lastText = norm;
            DataSnapshot snap = new DataSnapshot(getKey(), DataSnapshot.parse(norm));
            post(() -> ((ValueEventListener) listener).onDataChange(snap));
        }

        private void children(String text) {
            Object v = DataSnapshot.parse(text);
            JSONObject now = v instanceof JSONObject ? (JSONObject) v : new JSONObject();
            JSONObject before = lastChildren == null ? new JSONObject() : lastChildren;
            lastChildren = now;
            ChildEventListener l = (ChildEventListener) listener;
            for (String k : DataSnapshot.sortedKeys(before)) {
                if (!now.has(k)) {
                    DataSnapshot gone = new DataSnapshot(k, before.opt(k));
                    post(() -> l.onChildRemoved(gone));
                }
            }
            String prev = null;
            TreeSet<String> keys = DataSnapshot.sortedKeys(now);
            // Children are ordered by plain string key and onChildMoved is never called, unlike in
            // the real client.
            for (String k : keys) {
                DataSnapshot s = new DataSnapshot(k, now.opt(k));
                String p = prev;
                if (!before.has(k)) post(() -> l.onChildAdded(s, p));
                else if (!String.valueOf(before.opt(k)).equals(String.valueOf(now.opt(k)))) post(() -> l.onChildChanged(s, p));
                prev = k;
            }
        }

        private void post(Runnable r) {
            Backend.onMain(() -> { if (!gone()) r.run(); });
        }
    }

    /** Keys of push(): time in base 64 then random characters, so later pushes sort after earlier ones. */
    private static final class PushKeys {
        private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
        private static final SecureRandom RANDOM = new SecureRandom();
        private static long lastTime;
        private static final int[] last = new int[12];

        static synchronized String next() {
            long now = System.currentTimeMillis();
            boolean same = now == lastTime;
            lastTime = now;
            char[] time = new char[8];
            for (int i = 7; i >= 0; i--) { time[i] = CHARS.charAt((int) (now % 64)); now /= 64; }
            if (!same) {
                for (int i = 0; i < 12; i++) last[i] = RANDOM.nextInt(64);
            } else {
                int i = 11;
                while (i >= 0 && last[i] == 63) { last[i] = 0; i--; }
                if (i >= 0) last[i]++;
            }
            StringBuilder sb = new StringBuilder(new String(time));
            for (int i = 0; i < 12; i++) sb.append(CHARS.charAt(last[i]));
            return sb.toString();
        }
    }
}
