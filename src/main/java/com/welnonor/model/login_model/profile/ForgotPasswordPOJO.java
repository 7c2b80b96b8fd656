/*
 * Reads a forgot-password reply: status, message and a Data block with four string ids for the OTP
 * record and the member. The ids are kept as text, so a numeric JSON id like 42 is read as "42"
 * and must be parsed by callers that need a number.
 */
package com.welnonor.model.login_model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordPOJO {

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

        /**
         * memberAppOtpUniqueId and tableUniqueId are also mapped by both OTP status types, so all
         * three carry the same pair of OTP keys.
         */
        @SerializedName("memberAppOtpUniqueId")
        @Expose
        private String memberAppOtpUniqueId;

        @SerializedName("memberId")
        @Expose
        private String memberId;

        @SerializedName("memberUniqueId")
        @Expose
        private String memberUniqueId;

        @SerializedName("tableUniqueId")
        @Expose
        private String tableUniqueId;

        public String getMemberAppOtpUniqueId() {
            return memberAppOtpUniqueId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberUniqueId() {
            return memberUniqueId;
        }

        public String getTableUniqueId() {
            return tableUniqueId;
        }
    }
}
