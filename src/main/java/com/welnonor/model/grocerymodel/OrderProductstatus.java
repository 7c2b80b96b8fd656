/*
 * Carries one delivery-status step of a product order as Gson reads it. The status text, a
 * position and two time values are all kept as Strings, with no parsing or validation.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderProductstatus {

    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * Missing keys leave the field null, so any getter here can return null.
     */
    @SerializedName("statusTime")
    @Expose
    private String statusTime;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatusTime() {
        return statusTime;
    }

}
