/*
 * Checks the field encryption helpers against keys kept in shared preferences. A value encrypted
 * with a stored key and salt must differ from the plain text and decrypt back, and each helper
 * must answer null when no key has been stored.
 */
package com.welnonor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welnonor.EncryptionDecryption.AdvertisimentEncryptDecrypt;
import com.welnonor.EncryptionDecryption.DeliveryEncryptorDecryptor;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorCab;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.MemberCodeEncryptorDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FieldEncryptionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fieldEncryptedWithStoredKeyDecryptsBack() {
        // Key and salt are stored before any encrypt call; the second test shows the helpers
        // answer null without them.
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.savePref(Constants.dynamicKey, "0123456789abcdef");
        prefs.savePref(Constants.dynamicSaltKey, "fedcba9876543210");

        String enc = MemberCodeEncryptorDecryptorLogin.encrypt("9876543210", context);
        assertNotEquals("9876543210", enc);
        assertEquals("9876543210", MemberCodeEncryptorDecryptorLogin.decrypt(enc, context));
        // the context-free helper works with the same stored REGT key
        assertEquals(enc, MemberCodeEncryptorDecryptor.encrypt("9876543210"));
        assertEquals("9876543210", MemberCodeEncryptorDecryptor.decrypt(enc));

        // The delivery key pair gets the same values as the login pair, which is why a delivery
        // ciphertext decrypts with the login helper below.
        prefs.savePref(Constants.deliveryDynamicKey, "0123456789abcdef");
        prefs.savePref(Constants.deliveryDynamicSaltKey, "fedcba9876543210");
        String vehicle = DeliveryEncryptorDecryptor.encrypt("KA01AB1234", context);
        assertEquals("KA01AB1234", MemberCodeEncryptorDecryptorLogin.decrypt(vehicle, context));
    }

    @Test
    public void decryptWithNoKeyStoredAnswersNull() {
        // Robolectric gives each test a fresh application with nothing stored, so every helper,
        // the delivery encryptor included, must return null.
        assertNull(MemberCodeEncryptorDecryptorLogin.decrypt("c29tZXRoaW5n", context));
        assertNull(MemberCodeEncryptorDecryptor.decrypt("c29tZXRoaW5n"));
        assertNull(MemberCodeEncryptorDecryptorCab.decrypt("c29tZXRoaW5n", context));
        assertNull(AdvertisimentEncryptDecrypt.decrypt("c29tZXRoaW5n", context));
        assertNull(DeliveryEncryptorDecryptor.encrypt("KA01AB1234", context));
    }
}
