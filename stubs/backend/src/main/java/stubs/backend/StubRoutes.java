// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLConnection;
import java.util.Locale;

/**
 * What the stand-ins call at /stub/...: phone-auth (codes through the outbox), files (uploaded bytes served back),
 * rtdb (the legacy realtime-db tree), places (over table "addresses") and the outbox itself.
 */
final class StubRoutes implements Routes {
    private static final String S = Router.STUB;

    @Override
    public void register(Router r) {
        r.on(q -> {
            String phone = q.opt("phone");
            if (phone == null) return Backend.Reply.json(400, J.o("error", "phone missing"));
            JsonObject otp = Outbox.issue(null, "phone", phone);
            return J.o("verificationId", J.s(otp, "memberAppOtpUniqueId"));
        }, S + "phone-auth/send");
        r.on(q -> {
            String id = q.opt("verificationId"), code = q.opt("code");
            JsonObject otp = Store.table("otps").find("memberAppOtpUniqueId", id);
            boolean ok = otp != null && "phone".equals(J.s(otp, "purpose")) && code != null && code.equals(J.s(otp, "code"));
            return Backend.Reply.json(ok ? 200 : 400, J.o("ok", ok));
        }, S + "phone-auth/verify");
        r.prefix(S + "files/", StubRoutes::files);
        r.prefix(S + "rtdb", StubRoutes::rtdb);
        r.on(q -> {
            String text = q.q("query") == null ? "" : q.q("query").toLowerCase(Locale.ROOT);
            return J.o("predictions", J.arr(Store.table("addresses").where(a -> (J.s(a, "name") + " " + J.s(a, "address"))
                    .toLowerCase(Locale.ROOT).contains(text)).stream()
                    .map(a -> J.o("placeId", J.s(a, "placeId"), "primaryText", J.s(a, "name"), "secondaryText", J.s(a, "address")))
                    .toList()));
        }, S + "places/autocomplete");
        r.on(q -> {
            JsonObject a = Store.table("addresses").find("placeId", q.q("placeId"));
            return a == null ? Backend.Reply.json(404, J.o("error", "no such place"))
                    : J.pick(a, "placeId", "name", "address", "lat", "lng");
        }, S + "places/details");
        r.on(q -> {
            JsonObject m = Outbox.last(q.q("to"));
            return m == null ? Backend.Reply.json(404, J.o("error", "no message")) : J.pick(m, "to", "code", "text");
        }, S + "outbox");
    }

    private static Object files(Req q) {
        String path = q.path.substring((S + "files/").length());
        if (q.method.equals("PUT") || q.method.equals("POST")) {
            Store.FILES.put(path, q.bytes);
            return J.o("url", "https://files.example" + S + "files/" + path);
        }
        byte[] b = Store.FILES.get(path);
        if (b == null) return Backend.Reply.json(404, J.o("error", "no such file"));
        String type = URLConnection.guessContentTypeFromName(path);
        return new Backend.Reply(200, type == null ? "application/octet-stream" : type, b);
    }

    /** GET value (null when none), PUT set, POST push a child (-> {"name": key}), DELETE remove; ".json" suffix ignored. */
    private static Object rtdb(Req q) {
        String[] keys = q.path.substring((S + "rtdb").length()).replaceAll("\\.json$", "").replaceAll("^/+|/+$", "").split("/+");
        if (keys.length == 1 && keys[0].isEmpty()) keys = new String[0];
        JsonObject parent = null;
        JsonElement node = Store.rtdb;
        boolean write = !q.method.equals("GET") && !q.method.equals("DELETE");
        for (int i = 0; i < keys.length; i++) {
            JsonObject o = node != null && node.isJsonObject() ? node.getAsJsonObject() : null;
            if (o == null) {
                if (!write) return J.el(null);
                o = new JsonObject();
                if (parent == null) Store.rtdb = o; else parent.add(keys[i - 1], o);
            }
            parent = o;
            node = o.get(keys[i]);
        }
        String last = keys.length == 0 ? null : keys[keys.length - 1];
        JsonElement value = new String(q.bytes).isBlank() ? JsonNull.INSTANCE : J.parse(new String(q.bytes, java.nio.charset.StandardCharsets.UTF_8));
        switch (q.method) {
            case "PUT" -> {
                if (last == null) Store.rtdb = value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
                else if (value.isJsonNull()) parent.remove(last); else parent.add(last, value);
                return value;
            }
            case "POST" -> {
                JsonObject target = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
                if (last == null) target = Store.rtdb; else parent.add(last, target);
                String key = Store.newId("-K");
                target.add(key, value);
                return J.o("name", key);
            }
            case "DELETE" -> {
                if (last == null) Store.rtdb = new JsonObject(); else if (parent != null) parent.remove(last);
                return J.el(null);
            }
            default -> {
                return node == null ? J.el(null) : node;
            }
        }
    }
}
