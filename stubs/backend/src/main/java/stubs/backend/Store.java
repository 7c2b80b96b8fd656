// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The in-memory state: one {@link Table} per kind of thing (members, devices, otps, outbox, countries, ...), filled
 * from seed.json (each top-level array is a table, each top-level object a config entry such as "keys"), plus stored
 * files and the legacy realtime-db tree. Handlers run under the router's lock; tables take it too, for tests
 * that read them while a handler writes.
 */
public final class Store {
    private static final Map<String, Table> TABLES = new HashMap<>();
    private static final Map<String, JsonObject> CONFIG = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static JsonObject rtdb = new JsonObject();
    private static long seq = 900_000;
    private static Path seed;

    private Store() {}

    static void load(Path file) throws Exception {
        seed = file;
        JsonObject root = J.parse(Files.readString(file)).getAsJsonObject();
        TABLES.clear();
        CONFIG.clear();
        FILES.clear();
        rtdb = new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                Table t = table(e.getKey());
                e.getValue().getAsJsonArray().forEach(x -> t.add(x.getAsJsonObject().deepCopy()));
            } else if (e.getValue().isJsonObject()) {
                CONFIG.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    /** Puts the state back to the seed (tests may call it between cases). */
    public static void reset() {
        synchronized (Router.LOCK) {
            try {
                load(seed);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The table of that kind (created empty when the seed has none). */
    public static Table table(String name) {
        synchronized (Router.LOCK) { // tests look tables up while the server adds them
            return TABLES.computeIfAbsent(name, k -> new Table());
        }
    }

    /** A top-level seed object (e.g. "keys", "settings"); empty when absent. */
    public static JsonObject config(String name) {
        return CONFIG.getOrDefault(name, new JsonObject());
    }

    /** A fresh id: prefix + a number unique in this run. */
    public static String newId(String prefix) {
        return prefix + (++seq);
    }

    /** Rows of one kind, in insertion order. */
    public static final class Table {
        private final List<JsonObject> rows = new ArrayList<>();

        public JsonObject add(JsonObject row) {
            synchronized (Router.LOCK) {
                rows.add(row);
            }
            return row;
        }

        public List<JsonObject> all() {
            synchronized (Router.LOCK) {
                return new ArrayList<>(rows);
            }
        }

        public List<JsonObject> where(Predicate<JsonObject> p) {
            synchronized (Router.LOCK) {
                return rows.stream().filter(p).toList();
            }
        }

        /** The rows whose field equals value (as text). */
        public List<JsonObject> where(String field, String value) {
            return where(r -> value != null && value.equals(J.s(r, field)));
        }

        public JsonObject first(Predicate<JsonObject> p) {
            synchronized (Router.LOCK) {
                return rows.stream().filter(p).findFirst().orElse(null);
            }
        }

        /** The first row whose field equals value (as text), or null. */
        public JsonObject find(String field, String value) {
            return first(r -> value != null && value.equals(J.s(r, field)));
        }

        /** The newest row matching, or null. */
        public JsonObject last(Predicate<JsonObject> p) {
            synchronized (Router.LOCK) {
                for (int i = rows.size() - 1; i >= 0; i--) if (p.test(rows.get(i))) return rows.get(i);
                return null;
            }
        }

        public boolean remove(Predicate<JsonObject> p) {
            synchronized (Router.LOCK) {
                return rows.removeIf(p);
            }
        }
    }
}
