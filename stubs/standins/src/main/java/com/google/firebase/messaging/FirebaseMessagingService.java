// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, because no push service can run here: a plain
// Service whose onNewToken/onMessageReceived the app overrides; test code calls them with a RemoteMessage.
// Written from the app's calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
