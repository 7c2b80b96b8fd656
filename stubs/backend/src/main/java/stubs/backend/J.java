// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.Collection;

/** Small JSON helpers and the reply envelope ({code, status, message, data}). */
public final class J {
    private J() {}

    /** An object from key/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    public static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A field as text (numbers as written), or null when absent/null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String field, int def) {
        String v = s(o, field);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Copies the named fields of a row (missing ones as null). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, row.has(f) ? row.get(f) : JsonNull.INSTANCE);
        return o;
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** The envelope: code "200", the status word the calling service expects, a message and data. */
    public static JsonObject env(String status, String message, Object data) {
        return o("code", "200", "status", status, "message", message, "data", data);
    }

    /** Registration, notification, key and most delivery/cab routes: status "success". */
    public static JsonObject success(String message, Object data) {
        return env("success", message, data);
    }

    /** Transaction, grocery, mall, restaurant, social routes: status "OK". */
    public static JsonObject ok(String message, Object data) {
        return env("OK", message, data);
    }

    /** A refusal: status "fail" with the reason in message (HTTP 200 like every answer). */
    public static JsonObject fail(String message) {
        return env("fail", message, null);
    }
}
