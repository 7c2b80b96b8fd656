/*
 * Holds the parsed reply to a mobile-number change OTP request: a status string, a message and a
 * nested Data block with the OTP record's ids and the mobile number. Gson fills the fields from
 * the matching JSON keys and the getters only read them, so each object reflects one response.
 */
package com.welnonor.model.login_model.OTPStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeMobileOTPStatus {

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
     * Nested payload; if the reply has no "data" object, getData returns null, so the ids and
     * mobile can only be read after a null check.
     */
    public static class Data {

        @SerializedName("memberAppOtpUniqueId")
        @Expose
        private String memberAppOtpUniqueId;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("tableUniqueId")
        @Expose
        private String tableUniqueId;

        public String getMemberAppOtpUniqueId() {
            return memberAppOtpUniqueId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTableUniqueId() {
            return tableUniqueId;
        }
    }
}
