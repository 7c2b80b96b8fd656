/*
 * Binds an OTP send reply: code, message and status strings plus a nested Data carrying
 * memberAppOtpUniqueId and tableUniqueId.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpPojo {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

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
     * Static so Gson can build it directly; both ids stay strings even if the reply sends numbers,
     * and each is null when its key is absent.
     */
    public static class Data {

        @SerializedName("memberAppOtpUniqueId")
        @Expose
        private String memberAppOtpUniqueId;

        @SerializedName("tableUniqueId")
        @Expose
        private String tableUniqueId;

        public String getMemberAppOtpUniqueId() {
            return memberAppOtpUniqueId;
        }

        public String getTableUniqueId() {
            return tableUniqueId;
        }
    }
}
