/*
 * Wraps the profile settings reply: code, message and status strings plus data bound as
 * ProfileData1, which splits into bank, document and profile parts.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSettingPojo {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Null when data is absent, so check before descending.
     */
    @SerializedName("data")
    @Expose
    private ProfileData1 data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public ProfileData1 getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
