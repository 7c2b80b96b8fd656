package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryLocationModel {

    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("placeId")
    @Expose
    private String placeId;

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

}
