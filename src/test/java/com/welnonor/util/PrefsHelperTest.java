/*
 * Checks preference storage through PrefsHelper. A login session written by one helper must be
 * readable by another and wiped on logout, a stored position must survive a new helper, and typed
 * values must keep their type while saving null removes the key. Data moves between helpers only
 * through the application's preferences.
 */
package com.welnonor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginSessionIsKeptAcrossHelpersAndClearedOnLogout() {
        PrefsHelper writer = new PrefsHelper(context, " ");
        // Sixteen values; the fourteenth is the ISD code, passed as an int and read back below as
        // an int.
        writer.createLoginSession("Asha", "", "Rao", "MC1", "42", "a@b.example", "9876543210", "p.png",
                "01-01-1990", "F", "in.png", "IN", "1", 91, "U-1", "D-1");
        writer.LogintoApp();

        // The helper returned by getPrefsHelper must see both the session the writer saved and the
        // logged-in flag set by LogintoApp.
        PrefsHelper reader = PrefsHelper.getPrefsHelper();
        assertTrue(reader.isLoggedIn());
        HashMap<String, Object> user = reader.getUserDetails();
        assertEquals("Asha", user.get(Constants.firstName));
        assertEquals("U-1", user.get(Constants.MEMBERUNIQUEID));
        assertEquals(91, (int) user.get(Constants.countryISD));
        String code = reader.getPref(Constants.CountryCode);
        assertEquals("IN", code);

        reader.logoutUser();
        // A new helper after logout must find the flag, the first name and the member unique id
        // all gone.
        PrefsHelper after = new PrefsHelper(context);
        assertFalse(after.isLoggedIn());
        assertNull(after.getUserDetails().get(Constants.firstName));
        assertNull(after.getPref(Constants.MEMBERUNIQUEID));
    }

    @Test
    public void latLongIsKeptAndCleared() {
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.createLatLong("12.97", "77.59");
        // A second helper reads the same latitude and longitude, so the pair is kept in
        // preferences.
        HashMap<String, String> latLong = new PrefsHelper(context).getLatLong();
        assertEquals("12.97", latLong.get(Constants.latitude));
        assertEquals("77.59", latLong.get(Constants.longitude));

        // Logout also removes the stored position.
        prefs.logoutUser();
        assertNull(prefs.getLatLong().get(Constants.latitude));
    }

    @Test
    public void typedPrefsKeepTheirTypeAndNullRemoves() {
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.savePref(Constants.mobileVerification, 1);
        prefs.set("MPin", "enc");
        prefs.savePref(Constants.foodCartDetailId, "7");

        // An int saved comes back as an Integer, so equals(1) holds.
        assertEquals(1, (int) prefs.getPref(Constants.mobileVerification));
        assertTrue(prefs.getPref(Constants.mobileVerification).equals(1));
        assertEquals("enc", prefs.getPref("MPin", ""));
        assertEquals("", prefs.getPref(Constants.deviceId, ""));

        // Saving null deletes the key instead of storing a value.
        prefs.savePref(Constants.foodCartDetailId, null);
        assertNull(prefs.getPref(Constants.foodCartDetailId));

        prefs.logoutUser();
        assertNull(prefs.getPref(Constants.mobileVerification));
        assertNull(prefs.getPref("MPin"));
    }
}
