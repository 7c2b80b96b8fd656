/*
 * Models a Gson reply with just a status and a message string; Gson skips any other JSON keys.
 */
package com.welnonor.model.dashboardmodel.walletmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
