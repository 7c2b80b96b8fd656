package com.welnonor.EncryptionDecryption;

import android.content.Context;

import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.PrefsHelper;

/** Decrypts advertisement fields with the key and salt of the ADVT key route. */
public class AdvertisimentEncryptDecrypt {

    private static final String KEY = "advtDynamicKey";
    private static final String SALT = "advtDynamicSaltKey";

    /** Plain text, or null on any error; with no key stored it starts the key fetch. */
    public static String decrypt(String cipherText, Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context);
        String key = prefsHelper.getPref(KEY);
        String salt = prefsHelper.getPref(SALT);
        if (key == null) {
            DynamicKeyCipher.fetchKeys(ApiClient.getDynamicSaltKey().create(APIInterface.class)
                    .getDynamicAdvtSaltKey("{}"), prefsHelper, KEY, SALT);
            return null;
        }
        return DynamicKeyCipher.decrypt(cipherText, key, salt);
    }
}
