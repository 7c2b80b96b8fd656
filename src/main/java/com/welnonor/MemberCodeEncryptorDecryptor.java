package com.welnonor;

import com.welnonor.EncryptionDecryption.DynamicKeyCipher;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

/**
 * Member fields without a Context: the same REGT key and salt (Constants.dynamicKey /
 * dynamicSaltKey) as EncryptionDecryption.MemberCodeEncryptorDecryptorLogin, read through
 * PrefsHelper.getPrefsHelper().
 */
public class MemberCodeEncryptorDecryptor {

    /** Base64 ciphertext, or null while no key is stored (the fetch is then started). */
    public static String encrypt(String message) {
        PrefsHelper prefsHelper = keyedPrefs();
        return DynamicKeyCipher.encrypt(message, (String) prefsHelper.getPref(Constants.dynamicKey),
                (String) prefsHelper.getPref(Constants.dynamicSaltKey));
    }

    /** Plain text, or null on any error (the fetch is started when no key is stored). */
    public static String decrypt(String cipherText) {
        PrefsHelper prefsHelper = keyedPrefs();
        return DynamicKeyCipher.decrypt(cipherText, (String) prefsHelper.getPref(Constants.dynamicKey),
                (String) prefsHelper.getPref(Constants.dynamicSaltKey));
    }

    private static PrefsHelper keyedPrefs() {
        PrefsHelper prefsHelper = PrefsHelper.getPrefsHelper();
        if (prefsHelper.getPref(Constants.dynamicKey) == null) {
            DynamicKeyCipher.fetchKeys(ApiClient.getDynamicSaltKey().create(APIInterface.class)
                    .getDynamicSaltKey("{}"), prefsHelper, Constants.dynamicKey, Constants.dynamicSaltKey);
        }
        return prefsHelper;
    }
}
