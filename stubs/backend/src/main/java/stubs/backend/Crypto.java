// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's field encryption: AES/CBC/PKCS5Padding, key = key text's UTF-8 bytes, IV = salt text's UTF-8 bytes
 * (16 bytes), Base64 without line breaks. Each key route (REGT, DLVRY, ADVT, CAB, RSNT) has its module's key material
 * in seed.json "keys": a primary key+salt (sent in clear) and the working key+salt (sent encrypted with the primary).
 */
public final class Crypto {
    public static final String[] MODULES = {"REGT", "DLVRY", "RSNT", "CAB", "ADVT"};

    private Crypto() {}

    static JsonObject keys(String module) {
        JsonObject k = Store.config("keys").getAsJsonObject(module);
        if (k == null) throw new IllegalArgumentException("no keys for module " + module);
        return k;
    }

    /** Encrypts with the module's working key (what the app decrypts with its stored dynamic key). */
    public static String seal(String module, String plain) {
        JsonObject k = keys(module);
        return aes(Cipher.ENCRYPT_MODE, J.s(k, "key"), J.s(k, "salt"), plain);
    }

    /** Encrypts with the registration (REGT) working key; null stays null. */
    public static String seal(String plain) {
        return plain == null ? null : seal("REGT", plain);
    }

    /** Decrypts with the module's working key; null when it is not such a cipher text. */
    public static String unseal(String module, String cipher) {
        JsonObject k = keys(module);
        return aes(Cipher.DECRYPT_MODE, J.s(k, "key"), J.s(k, "salt"), cipher);
    }

    /** A value as the app meant it: decrypted when it is a cipher text of any module's working key, else as is. */
    public static String open(String v) {
        if (v.length() < 24 || v.length() % 4 != 0 || !v.matches("[A-Za-z0-9+/]+={0,2}")) return v;
        for (String m : MODULES) {
            if (Store.config("keys").has(m)) {
                String p = unseal(m, v);
                if (p != null) return p;
            }
        }
        return v;
    }

    /** AES/CBC/PKCS5 as the app does it; encrypt returns Base64, decrypt returns text or null on any error. */
    static String aes(int mode, String key, String salt, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(salt.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            byte[] out = c.doFinal(Base64.getDecoder().decode(text));
            String s = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(out)).toString();
            return s.chars().anyMatch(ch -> ch < 32 && ch != '\n' && ch != '\t' && ch != '\r') ? null : s;
        } catch (CharacterCodingException | RuntimeException | java.security.GeneralSecurityException e) {
            return null;
        }
    }
}
