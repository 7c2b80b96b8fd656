package com.welnonor.EncryptionDecryption;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welnonor.model.SaltKeyForEncryptionModel;
import com.welnonor.util.PrefsHelper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The field cipher the encryptors share (AES/CBC/PKCS5, key and IV as UTF-8 text, Base64 NO_WRAP)
 * and the fetch of a module's dynamic key and salt from its key route.
 */
public class DynamicKeyCipher {

    /** Base64 ciphertext of message, or null when key/salt are missing or invalid. */
    public static String encrypt(String message, String key, String salt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(salt.getBytes("UTF-8")));
            return Base64.encodeToString(cipher.doFinal(message.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Plain text of a Base64 ciphertext, or null on any error. */
    public static String decrypt(String cipherText, String key, String salt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(salt.getBytes("UTF-8")));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a key request; the reply's dynamic key and salt, decrypted with its primary key and
     * salt, are stored under keyPref and saltPref.
     */
    public static void fetchKeys(Call<SaltKeyForEncryptionModel> call, final PrefsHelper prefs,
                                 final String keyPref, final String saltPref) {
        call.enqueue(new Callback<SaltKeyForEncryptionModel>() {
            @Override
            public void onResponse(@NonNull Call<SaltKeyForEncryptionModel> call,
                                   @NonNull Response<SaltKeyForEncryptionModel> response) {
                SaltKeyForEncryptionModel body = response.body();
                if (response.isSuccessful() && body != null && "200".equals(body.getCode())
                        && "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    SaltKeyForEncryptionModel.Data data = body.getData();
                    String key = decrypt(data.getDynamicKey(), data.getPrimarySecretKey(), data.getPrimarySecretSalt());
                    String salt = decrypt(data.getDynamicSalt(), data.getPrimarySecretKey(), data.getPrimarySecretSalt());
                    if (key != null && salt != null) {
                        prefs.savePref(keyPref, key);
                        prefs.savePref(saltPref, salt);
                    }
                } else {
                    Log.e("DynamicKeyCipher", "no key for " + keyPref + ": " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SaltKeyForEncryptionModel> call, @NonNull Throwable t) {
                Log.e("DynamicKeyCipher", "no key for " + keyPref + ": " + t);
            }
        });
    }
}
