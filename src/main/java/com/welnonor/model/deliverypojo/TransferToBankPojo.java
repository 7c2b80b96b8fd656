/*
 * Gson target for a payload-free reply holding code, status and message strings; status and
 * message are the values exposed through getters.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferToBankPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
