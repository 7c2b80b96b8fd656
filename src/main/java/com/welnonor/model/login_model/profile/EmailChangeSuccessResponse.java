/*
 * Reads the reply to an email change: status, message and a Data block echoing email, mobile and a
 * mobile verification flag.
 */
package com.welnonor.model.login_model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailChangeSuccessResponse {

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

    /**
     * getData returns null when the reply carries no "data" object, so the email and mobile can
     * only be read after a null check.
     */
    public static class Data {

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        /**
         * Int flag; an absent key gives 0, the same as an explicit 0.
         */
        @SerializedName("mobileVerification")
        @Expose
        private int mobileVerification;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMobileVerification() {
            return mobileVerification;
        }
    }
}
