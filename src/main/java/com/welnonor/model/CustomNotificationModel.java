/*
 * Gson model of one custom notification: id, title, detail text, image and user type as strings,
 * plus an int status, all read-only through getters.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomNotificationModel {

    @SerializedName("customNotificationId")
    @Expose
    private String customNotificationId;

    @SerializedName("detail")
    @Expose
    private String detail;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * An int, so a missing status key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Kept as a string even though it is an id, so a non-numeric value is preserved.
     */
    @SerializedName("userTypeId")
    @Expose
    private String userTypeId;

    public String getCustomNotificationId() {
        return customNotificationId;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserTypeId() {
        return userTypeId;
    }
}
