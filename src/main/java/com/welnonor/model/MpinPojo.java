/*
 * Wraps a reply whose data key binds to an MpinModel, next to message and status strings.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MpinPojo {

    /**
     * Null when the data key is absent or JSON null.
     */
    @SerializedName("data")
    @Expose
    private MpinModel data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public MpinModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
