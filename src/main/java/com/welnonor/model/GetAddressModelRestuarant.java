/*
 * Binds one saved delivery address: free text, type, GPS-derived text, landmark, coordinates and
 * its memberFoodAddressId, all strings with getters only.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAddressModelRestuarant {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("addressType")
    @Expose
    private String addressType;

    /**
     * gpsAddress and address come from separate keys, so one can be set while the other is null.
     */
    @SerializedName("gpsAddress")
    @Expose
    private String gpsAddress;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    /**
     * Coordinates stay strings, so they need Double.parseDouble before mapping, which throws on
     * null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * memberFoodAddressId identifies the saved entry; a missing key leaves null.
     */
    @SerializedName("memberFoodAddressId")
    @Expose
    private String memberFoodAddressId;

    public String getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberFoodAddressId() {
        return memberFoodAddressId;
    }
}
