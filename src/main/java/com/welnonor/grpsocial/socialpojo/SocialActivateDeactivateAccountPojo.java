/*
 * Gson model of the account activate or deactivate reply: a string status and message envelope,
 * plus a nested data object that carries its own numeric status.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialActivateDeactivateAccountPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status")
        @Expose
        private int status;

        public int getStatus() {
            return status;
        }
    }

}
