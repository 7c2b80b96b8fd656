// Stand-in for the Firebase Auth class of this name, because Firebase can't be reached here: phone verification goes
// to the backend replacement (POST https://backend.example/stub/phone-auth/send and /verify), which makes the code and
// accepts only that code. Callbacks run on the main looper. Written from the app's calls.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import standins.Backend;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {}

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {}
    }

    PhoneAuthProvider() {}

    public static PhoneAuthProvider getInstance() { return INSTANCE; }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** Asks the backend to send a code to phoneNumber; onCodeSent gets the verification id on the main looper. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        Backend.background(() -> {
            try {
                Backend.Reply r = Backend.json("POST", "phone-auth/send", new JSONObject().put("phone", phoneNumber).toString());
                if (r.ok()) {
                    String id = new JSONObject(r.body).getString("verificationId");
                    Backend.onMain(() -> callbacks.onCodeSent(id, new ForceResendingToken()));
                } else {
                    FirebaseException e = r.code == 400
                            ? new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "rejected: " + r.body)
                            : new FirebaseException("phone-auth/send answered HTTP " + r.code + ": " + r.body);
                    Backend.onMain(() -> callbacks.onVerificationFailed(e));
                }
            } catch (Exception e) {
                Backend.onMain(() -> callbacks.onVerificationFailed(new FirebaseException("phone-auth/send failed: " + e, e)));
            }
        });
    }
}
