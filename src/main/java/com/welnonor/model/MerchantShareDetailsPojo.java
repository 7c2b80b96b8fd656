/*
 * Wraps a reply: the data key binds to a MerchantShareDetailsModel, alongside message and status
 * strings.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantShareDetailsPojo {

    /**
     * Null when the reply leaves out data, so check before reading its fields.
     */
    @SerializedName("data")
    @Expose
    private MerchantShareDetailsModel data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public MerchantShareDetailsModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
