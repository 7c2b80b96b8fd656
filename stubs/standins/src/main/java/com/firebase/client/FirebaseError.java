// Stand-in for the legacy Firebase realtime client class of this name, because Firebase can't be reached here: values
// live in the backend replacement (https://backend.example/stub/rtdb/<path>); a small poller thread per listener hands
// changes to it on the main looper. Written from the app's calls.
package com.firebase.client;

public class FirebaseError {
    public static final int DISCONNECTED = -4;
    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    public FirebaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public FirebaseException toException() { return new FirebaseException("Firebase error: " + message); }

    @Override public String toString() { return "FirebaseError: " + message; }
}
