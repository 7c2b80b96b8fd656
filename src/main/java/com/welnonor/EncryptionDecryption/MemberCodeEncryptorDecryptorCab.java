package com.welnonor.EncryptionDecryption;

import android.content.Context;

import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.PrefsHelper;

/** Cab fields, with the key and salt of the cab key route (admin/keys/server/CAB). */
public class MemberCodeEncryptorDecryptorCab {

    private static final String KEY = "cabDynamicKey";
    private static final String SALT = "cabDynamicSaltKey";

    /** Base64 ciphertext, or null while no cab key is stored (the fetch is then started). */
    public static String encrypt(String message, Context context) {
        PrefsHelper prefsHelper = keyedPrefs(context);
        return DynamicKeyCipher.encrypt(message, (String) prefsHelper.getPref(KEY), (String) prefsHelper.getPref(SALT));
    }

    /** Plain text, or null on any error (the fetch is started when no cab key is stored). */
    public static String decrypt(String cipherText, Context context) {
        PrefsHelper prefsHelper = keyedPrefs(context);
        return DynamicKeyCipher.decrypt(cipherText, (String) prefsHelper.getPref(KEY), (String) prefsHelper.getPref(SALT));
    }

    private static PrefsHelper keyedPrefs(Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context);
        if (prefsHelper.getPref(KEY) == null) {
            DynamicKeyCipher.fetchKeys(ApiClient.getClientForGRPCab().create(APIInterface.class)
                    .saltRegkeyCab("{}"), prefsHelper, KEY, SALT);
        }
        return prefsHelper;
    }
}
