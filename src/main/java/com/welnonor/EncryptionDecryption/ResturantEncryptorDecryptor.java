/*
 * Encrypts and decrypts strings with AES in CBC mode, using a restaurant key and an IV string read
 * from preferences under Constants.dynamicRestaurantSecretKey and
 * Constants.dynamicRestaurantSaltKey. Ciphertext travels as Base64 without line breaks, and each
 * method returns null when any step throws. When no key is stored, both methods pass a restaurant
 * key request and the two preference names to DynamicKeyCipher.fetchKeys. They then carry on with
 * the values already read.
 */
package com.welnonor.EncryptionDecryption;

import android.content.Context;
import android.util.Base64;

import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ResturantEncryptorDecryptor {

    private static String salt = "YOUR_SALT_HERE";
    private static String secretKey = "YOUR_SECRET_KEY_HERE";

    private static String finalsecretKey,finalsalt128;
    private static PrefsHelper prefsHelper;

    /**
     * Carries the cipher output from the try block to the return in encrypt; static, so every call
     * shares it.
     */
    static byte[] encrypted;

    public static String encrypt(String message , Context context) {

        try {
            prefsHelper = new PrefsHelper(context);

            // Both values are read again on every call, so a key saved by an earlier fetch is
            // picked up without a restart.
            finalsecretKey=(String) prefsHelper.getPref(Constants.dynamicRestaurantSecretKey);
            finalsalt128=(String) prefsHelper.getPref(Constants.dynamicRestaurantSaltKey);
            if (finalsecretKey == null) {
                // No restaurant key yet: fetch it (RSNT) as the REGT encryptor does; this call still fails.
                DynamicKeyCipher.fetchKeys(ApiClient.getDynamicSaltKey().create(APIInterface.class).restuarantSaltRegkey("{}"),
                        prefsHelper, Constants.dynamicRestaurantSecretKey, Constants.dynamicRestaurantSaltKey);
            }

            // The salt string must encode to 16 UTF-8 bytes for the AES block size, and the key to
            // 16, 24 or 32 bytes; otherwise init throws and null is returned.
            IvParameterSpec iv = new IvParameterSpec(finalsalt128.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(finalsecretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Plaintext bytes use the platform default charset, UTF-8 on Android, which new String
            // in decrypt mirrors.
            encrypted = cipher.doFinal(message.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText , Context context) {

        try {
            prefsHelper = new PrefsHelper(context);

            finalsecretKey=(String) prefsHelper.getPref(Constants.dynamicRestaurantSecretKey);
            finalsalt128=(String) prefsHelper.getPref(Constants.dynamicRestaurantSaltKey);
            if (finalsecretKey == null) {
                // No restaurant key yet: fetch it (RSNT) as the REGT encryptor does; this call still fails.
                DynamicKeyCipher.fetchKeys(ApiClient.getDynamicSaltKey().create(APIInterface.class).restuarantSaltRegkey("{}"),
                        prefsHelper, Constants.dynamicRestaurantSecretKey, Constants.dynamicRestaurantSaltKey);
            }

            IvParameterSpec iv = new IvParameterSpec((finalsalt128.getBytes("UTF-8")));

            SecretKeySpec skeySpec = new SecretKeySpec(finalsecretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Input must be NO_WRAP Base64 as produced by encrypt; malformed Base64 or a padding
            // mismatch ends in the null return.
            byte[] decryptedData = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decryptedData);
        } catch (Exception ex) {
            return null;
        }
    }

}
