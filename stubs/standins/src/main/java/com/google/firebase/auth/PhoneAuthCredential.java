// Stand-in for the Firebase Auth class of this name, because Firebase can't be reached here: phone verification goes
// to the backend replacement (POST https://backend.example/stub/phone-auth/send and /verify), which makes the code and
// accepts only that code. Callbacks run on the main looper. Written from the app's calls.
package com.google.firebase.auth;

public final class PhoneAuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
