// Stand-in for the Firebase Auth class of this name, because Firebase can't be reached here: phone verification goes
// to the backend replacement (POST https://backend.example/stub/phone-auth/send and /verify), which makes the code and
// accepts only that code. Callbacks run on the main looper. Written from the app's calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(errorCode + ": " + detailMessage);
    }
}
