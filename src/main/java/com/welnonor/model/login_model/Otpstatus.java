/*
 * Parses a verification-state reply: status, message and a Data block with two integer flags for
 * email and mobile verification. The flags are primitives, so a reply without them reads as 0
 * rather than null, and callers cannot tell a missing key from an explicit 0.
 */
package com.welnonor.model.login_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Otpstatus {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        @SerializedName("emailVerification")
        @Expose
        private int emailVerification;

        @SerializedName("mobileVerification")
        @Expose
        private int mobileVerification;

        public int getEmailVerification() {
            return emailVerification;
        }

        public int getMobileVerification() {
            return mobileVerification;
        }
    }
}
