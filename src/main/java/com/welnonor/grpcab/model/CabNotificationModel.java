/*
 * Represents one notification entry read from JSON: the user and booking it concerns, its title,
 * message and type, and fields recording who added it, when, and its status. Gson binds the fields
 * by their @SerializedName keys, and the accessors only store and return values.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabNotificationModel {

    @SerializedName("notification_unique_id")
    @Expose
    private String notificationUniqueId;
    @SerializedName("added_by")
    @Expose
    private String addedBy;
    /**
     * additionDate is kept as raw text; no date parsing happens here.
     */
    @SerializedName("addition_date")
    @Expose
    private String additionDate;
    /**
     * status and userTypeId are Integers, so an absent key gives null and a fractional number
     * fails the parse. Null-check before unboxing, because auto-unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;
    @SerializedName("userTypeId")
    @Expose
    private Integer userTypeId;
    @SerializedName("userUniqueId")
    @Expose
    private String userUniqueId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;

    public String getNotificationUniqueId() {
        return notificationUniqueId;
    }

    public void setNotificationUniqueId(String notificationUniqueId) {
        this.notificationUniqueId = notificationUniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public String getCabBookingUniqueId() {
        return cabBookingUniqueId;
    }

    public void setCabBookingUniqueId(String cabBookingUniqueId) {
        this.cabBookingUniqueId = cabBookingUniqueId;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getAdditionDate() {
        return additionDate;
    }

    public void setAdditionDate(String additionDate) {
        this.additionDate = additionDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
