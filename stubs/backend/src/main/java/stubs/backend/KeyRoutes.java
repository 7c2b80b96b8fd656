// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonObject;
import javax.crypto.Cipher;

/**
 * The key routes (REGT, DLVRY, ADVT, CAB, RSNT): each hands out its module's primary key+salt in clear and the working
 * key+salt encrypted with them; the app decrypts those and keeps them as its dynamic key.
 */
final class KeyRoutes implements Routes {
    @Override
    public void register(Router r) {
        for (String m : Crypto.MODULES) r.on(q -> keys(m), Router.KEYS + m);
        r.on(q -> keys("CAB"), Router.KEYS + "admin/keys/server/CAB", Router.CAB + "admin/keys/server/CAB");
    }

    private static JsonObject keys(String module) {
        JsonObject k = Crypto.keys(module);
        String pk = J.s(k, "primaryKey"), ps = J.s(k, "primarySalt");
        return J.success("Key fetched successfully", J.o(
                "dynamicKey", Crypto.aes(Cipher.ENCRYPT_MODE, pk, ps, J.s(k, "key")),
                "dynamicSalt", Crypto.aes(Cipher.ENCRYPT_MODE, pk, ps, J.s(k, "salt")),
                "primarySecretKey", pk, "primarySecretSalt", ps, "appModuleId", J.s(k, "appModuleId")));
    }
}
