/*
 * Gson fills the five fields from one JSON status object. All of them are kept as Strings,
 * coordinates and times included, so any numeric or date use needs parsing first.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One status entry of a food order's tracking list (DeliveryBoyDetailsModel.orderFoodStatus), read by
 * TrackingRestaurantActivity; the food twin of OrderProductstatus.
 */
public class OrderFoodstatus {

    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;
    /**
     * A JSON number under latitude or longitude is still read, as its text, because Gson's String
     * adapter accepts number tokens.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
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
