/*
 * Holds a backend reply with code, status, message and a nested data object, which Gson parses
 * from the JSON keys of the same names into SocialProfileModel.
 */
package com.welnonor.model.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.socialmodel.SocialProfileModel;

public class SocialProfilePojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the JSON has no data key or the key holds null.
     */
    @SerializedName("data")
    @Expose
    private SocialProfileModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SocialProfileModel getData() {
        return data;
    }

}
