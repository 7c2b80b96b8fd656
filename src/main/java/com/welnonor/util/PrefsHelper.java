/*
 * Wraps one SharedPreferences file for the app. savePref stores a value under its own type and
 * getPref returns it as stored, so readers must ask for that same type. The login, lat/long and
 * referral methods are groups of savePref and getPref calls under Constants keys. Each constructor
 * also records its context statically, which getPrefsHelper needs before it can work.
 */
package com.welnonor.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's one preference store: login session, user details, lat/long and typed values
 * (String, Integer, ...) kept under their keys. Every instance reads and writes the same file.
 */
public class PrefsHelper {

    private static final String PREF_NAME = "welnonor_prefs";
    private static final String IS_LOGIN = "IsLoggedIn";

    /**
     * Set by every constructor; getPrefsHelper fails when no instance has been made yet, because
     * this is still null.
     */
    private static Context appContext;

    private final Context context;
    private final SharedPreferences pref;

    public PrefsHelper(Context context) {
        // The application context is kept when there is one, so holding it does not pin an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = this.context;
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public PrefsHelper(Context context, String name) {
        // The name argument is not used; this opens the same file as the one-argument constructor.
        this(context);
    }

    /** A helper on the context of the last one made. */
    public static PrefsHelper getPrefsHelper() {
        return new PrefsHelper(appContext);
    }

    /** Stores String, Integer, Long, Float and Boolean as such; null removes the key. */
    public void savePref(String key, Object value) {
        SharedPreferences.Editor editor = pref.edit();
        // Null removes the key, so a later getPref returns null or the given default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type is stored as its text: a Double 2.5 becomes the String "2.5" and
            // reads back as a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while the in-memory values are visible to
        // readers at once.
        editor.apply();
    }

    public void set(String key, String value) {
        savePref(key, value);
    }

    /** The value stored under key, of the type it was stored with; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getPref(String key) {
        // The cast is unchecked, so a mismatch surfaces at the caller: a value saved as Integer 5
        // and read as String throws ClassCastException where it is used.
        return (T) pref.getAll().get(key);
    }

    public <T> T getPref(String key, T defaultValue) {
        T value = getPref(key);
        // Only a missing key or a stored null gives the default; a stored empty String is returned
        // as is.
        return value == null ? defaultValue : value;
    }

    public void createLoginSession(String firstName, String middleName, String lastName, String memberCode,
                                   String memberId, String email, String mobile, String profile, String dob,
                                   String gender, String countryFlag, String countryCode, String usertypeId,
                                   Integer countryISD, String memberUniqueId, String memberDeviceUniqueId) {
        // Each argument that is null removes its key, so a new session does not keep an earlier
        // user's value.
        savePref(Constants.firstName, firstName);
        savePref(Constants.middleName, middleName);
        savePref(Constants.lastName, lastName);
        savePref(Constants.memberCode, memberCode);
        savePref(Constants.memberId, memberId);
        savePref(Constants.email, email);
        savePref(Constants.mobile, mobile);
        savePref(Constants.profile, profile);
        savePref(Constants.dob, dob);
        savePref(Constants.gender, gender);
        savePref(Constants.countryFlag, countryFlag);
        savePref(Constants.CountryCode, countryCode);
        savePref(Constants.usertypeId, usertypeId);
        // Saved with putInt because it is an Integer, so getUserDetails returns it as an Integer.
        savePref(Constants.countryISD, countryISD);
        savePref(Constants.MEMBERUNIQUEID, memberUniqueId);
        savePref(Constants.MEMBERDeviceUNIQUEID, memberDeviceUniqueId);
    }

    /** The stored user details; countryISD is an Integer, the rest Strings. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public HashMap getUserDetails() {
        HashMap user = new HashMap();
        String[] keys = {Constants.firstName, Constants.middleName, Constants.lastName, Constants.memberCode,
                Constants.memberId, Constants.email, Constants.mobile, Constants.profile, Constants.dob,
                Constants.gender, Constants.countryFlag, Constants.countryName, Constants.CountryCode,
                Constants.usertypeId, Constants.countryISD, Constants.MEMBERUNIQUEID, Constants.MEMBERDeviceUNIQUEID};
        for (String key : keys) {
            // A key with nothing stored maps to null instead of being left out, so the map always
            // has all the listed keys.
            user.put(key, getPref(key));
        }
        return user;
    }

    public boolean isLoggedIn() {
        // False until LogintoApp has stored true, and again after logoutUser clears the file.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void LogintoApp() {
        savePref(IS_LOGIN, true);
    }

    /** Clears every stored value and opens the app's entry screen on a fresh task. */
    public void logoutUser() {
        // commit writes synchronously, so the file is empty before the entry screen starts and
        // reads it.
        pref.edit().clear().commit();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public void createLatLong(String latitude, String longitude) {
        savePref(Constants.latitude, latitude);
        savePref(Constants.longitude, longitude);
    }

    public HashMap<String, String> getLatLong() {
        HashMap<String, String> latLong = new HashMap<>();
        // The cast assumes createLatLong stored Strings under these keys; a value of another type
        // there throws here.
        latLong.put(Constants.latitude, (String) getPref(Constants.latitude));
        latLong.put(Constants.longitude, (String) getPref(Constants.longitude));
        return latLong;
    }

    public HashMap<String, String> getReffralDetails() {
        HashMap<String, String> referral = new HashMap<>();
        referral.put(Constants.RName, (String) getPref(Constants.RName));
        referral.put(Constants.RNumber, (String) getPref(Constants.RNumber));
        referral.put(Constants.REmail, (String) getPref(Constants.REmail));
        referral.put(Constants.RMemberId, (String) getPref(Constants.RMemberId));
        return referral;
    }
}
