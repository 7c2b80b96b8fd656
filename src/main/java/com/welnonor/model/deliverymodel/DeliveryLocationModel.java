/*
 * Holds a delivery person's location as a bean for Gson: unique id, latitude and longitude,
 * location name, pincode and place id. Values go in through setters, and only locationName has a
 * getter, so the rest are read back only by reflection, as in Gson serialization.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryLocationModel {

    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * Coordinates are strings, so no range check applies; a value like "12.97" is stored exactly
     * as given.
     */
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

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

}
