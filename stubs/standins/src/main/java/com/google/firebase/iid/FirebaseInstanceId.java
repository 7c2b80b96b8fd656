// Stand-in for Firebase Instance ID's FirebaseInstanceId, because Firebase can't be reached here: getToken() gives a
// token made once per install (random) and kept in the app's SharedPreferences. Written from the app's calls.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import standins.Backend;

public class FirebaseInstanceId {
    private static final String PREFS = "standins.firebase.iid";
    private static final String KEY = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public synchronized String getToken() {
        SharedPreferences prefs = Backend.appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = "iid-" + UUID.randomUUID();
            prefs.edit().putString(KEY, token).commit();
        }
        return token;
    }
}
