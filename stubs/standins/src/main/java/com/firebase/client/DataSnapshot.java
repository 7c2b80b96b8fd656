// Stand-in for the legacy Firebase realtime client class of this name, because Firebase can't be reached here: values
// live in the backend replacement (https://backend.example/stub/rtdb/<path>); a small poller thread per listener hands
// changes to it on the main looper. Written from the app's calls.
package com.firebase.client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    /** JSONObject, JSONArray, String, Number, Boolean, or null when nothing is there. */
    private final Object json;

    DataSnapshot(String key, Object json) {
        this.key = key;
        this.json = json == JSONObject.NULL ? null : json;
    }

    public boolean exists() { return json != null; }

    /** The value as Map / List / String / Long / Double / Boolean, or null. */
    public Object getValue() { return plain(json); }

    /** getValue() as the type asked for (the app asks for Map). */
    public <T> T getValue(Class<T> type) {
        Object v = plain(json);
        if (v == null) return null;
        if (!type.isInstance(v)) throw new FirebaseException("Failed to bounce to type " + type.getName() + ": " + v);
        return type.cast(v);
    }

    static TreeSet<String> sortedKeys(JSONObject o) {
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) keys.add(it.next());
        return keys;
    }

    static Object plain(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : sortedKeys((JSONObject) v)) m.put(k, plain(((JSONObject) v).opt(k)));
            return m;
        }
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(plain(((JSONArray) v).opt(i)));
            return l;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Number) v).doubleValue();
        return v;
    }

    static Object parse(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() || t.equals("null")) return null;
        try {
            return new org.json.JSONTokener(t).nextValue();
        } catch (JSONException e) {
            throw new FirebaseException("bad value from the store: " + t);
        }
    }

    @Override public String toString() { return "DataSnapshot { key = " + key + ", value = " + getValue() + " }"; }
}
