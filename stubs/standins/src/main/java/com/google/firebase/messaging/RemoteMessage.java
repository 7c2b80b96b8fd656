// Stand-in for Firebase Cloud Messaging's RemoteMessage, because no push service can run here: a message that test code
// builds (from, data, notification title/body) and hands to the app's FirebaseMessagingService.onMessageReceived.
// Written from the app's calls.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() { return body; }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** notificationBody null makes a data-only message (getNotification() is null). */
    public RemoteMessage(String from, Map<String, String> data, String notificationTitle, String notificationBody) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notificationTitle == null && notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() { return from; }
    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }
}
