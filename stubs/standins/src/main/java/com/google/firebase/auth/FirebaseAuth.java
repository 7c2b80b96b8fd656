// Stand-in for the Firebase Auth class of this name, because Firebase can't be reached here: phone verification goes
// to the backend replacement (POST https://backend.example/stub/phone-auth/send and /verify), which makes the code and
// accepts only that code. Callbacks run on the main looper. Written from the app's calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import standins.Backend;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    FirebaseAuth() {}

    public static FirebaseAuth getInstance() { return INSTANCE; }

    /**
     * Checks the code with the backend: succeeds only with the code it made for that verification id, else fails
     * with FirebaseAuthInvalidCredentialsException.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        Backend.background(() -> {
            try {
                Backend.Reply r = Backend.json("POST", "phone-auth/verify", new JSONObject()
                        .put("verificationId", credential.verificationId == null ? JSONObject.NULL : credential.verificationId)
                        .put("code", credential.smsCode == null ? JSONObject.NULL : credential.smsCode).toString());
                JSONObject body = r.body.isEmpty() ? new JSONObject() : new JSONObject(r.body);
                if (r.ok() && body.optBoolean("ok")) {
                    source.setResult(new AuthResult() {});
                } else if (r.code == 400 || r.ok()) {
                    source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                            "The sms verification code used to create the phone auth credential is invalid."));
                } else {
                    source.setException(new FirebaseException("phone-auth/verify answered HTTP " + r.code + ": " + r.body));
                }
            } catch (Exception e) {
                source.setException(new FirebaseException("phone-auth/verify failed: " + e, e));
            }
        });
        return source.getTask();
    }
}
