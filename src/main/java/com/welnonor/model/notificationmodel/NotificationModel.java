/*
 * Holds one notification with date, sender name, id, message text, status and user type, all
 * strings with both getters and setters. Because it is mutable, code can build an instance or
 * change fields such as status after parsing, and Gson can both read and write it under the
 * annotated keys.
 */
package com.welnonor.model.notificationmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    /**
     * Kept as raw text; no date format is enforced by the setter.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("notificationId")
    @Expose
    private String notificationId;

    @SerializedName("notificationMessage")
    @Expose
    private String notificationMessage;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * userType is free text; nothing here restricts it to a fixed set of values.
     */
    @SerializedName("userType")
    @Expose
    private String userType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
