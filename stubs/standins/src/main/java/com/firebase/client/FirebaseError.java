// Stand-in for the legacy Firebase realtime client class of this name, because Firebase can't be reached here: values
// live in the backend replacement (https://backend.example/stub/rtdb/<path>); a small poller thread per listener hands
// changes to it on the main looper. Written from the app's calls.
package com.firebase.client;

public class FirebaseError {
    private final String message;

    public FirebaseError(String message) {
        this.message = message;
    }

    @Override public String toString() { return "FirebaseError: " + message; }
}
