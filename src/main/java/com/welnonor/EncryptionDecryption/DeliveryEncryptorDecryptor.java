package com.welnonor.EncryptionDecryption;

import android.content.Context;

import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

/**
 * Encrypts delivery-partner fields with the DLVRY key and salt, which the delivery screens fetch
 * and store under Constants.deliveryDynamicKey / deliveryDynamicSaltKey.
 */
public class DeliveryEncryptorDecryptor {

    /** Base64 ciphertext, or null when no delivery key is stored. */
    public static String encrypt(String message, Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context);
        String key = prefsHelper.getPref(Constants.deliveryDynamicKey);
        String salt = prefsHelper.getPref(Constants.deliveryDynamicSaltKey);
        return DynamicKeyCipher.encrypt(message, key, salt);
    }
}
