/*
 * Gson model of the profile-update reply; data is parsed into an UpdateProfileModel, but only
 * status and message are exposed to callers.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfilePojo {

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
    private UpdateProfileModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
