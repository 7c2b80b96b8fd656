// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request (HTTP, or a STOMP SEND with the destination as path). The body is read as a JSON object, a JSON string
 * holding an object, or empty ({}). Field look-ups ignore case, '_' and '-' (the app's key names vary: new_password /
 * newPassword), take several names, and decrypt values the app encrypted ({@link Crypto#open}).
 */
public final class Req {
    public final String method, path;
    public final byte[] bytes;
    /** The Host header (HTTP only; "" for STOMP): one path can answer differently per host (ShopRoutes merchant/category). */
    public String host = "";
    public final JsonObject json;
    private final Map<String, String> query = new HashMap<>();

    public Req(String method, String path, String rawQuery, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.bytes = bytes;
        this.json = parse(new String(bytes, StandardCharsets.UTF_8).trim());
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = text.isEmpty() ? new JsonObject() : J.parse(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = J.parse(e.getAsString());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    /** A query parameter, or null. */
    public String q(String name) {
        return query.get(name);
    }

    /** The raw element under the first matching name (see class comment), or null. */
    public JsonElement el(String... names) {
        for (String n : names) {
            String want = norm(n);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (norm(e.getKey()).equals(want) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    /** The value as sent (not decrypted), trimmed; null when absent. */
    public String raw(String... names) {
        JsonElement e = el(names);
        return e == null ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** The value, decrypted when the app encrypted it; null when absent; "" stays "". */
    public String str(String... names) {
        String v = raw(names);
        return v == null ? null : Crypto.open(v).trim();
    }

    /** Like {@link #str} but absent/blank/"null" give null. */
    public String opt(String... names) {
        String v = str(names);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private static String norm(String k) {
        return k.toLowerCase().replace("_", "").replace("-", "");
    }
}
