/*
 * Gson-mapped business contact details: a name, a mobile number, an address and that address's
 * latitude and longitude, each with a getter and setter.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessDetail {

    @SerializedName("businessDetailsName")
    @Expose
    private String businessDetailsName;
    /**
     * Held as a string, so leading zeros and a leading plus sign survive the round trip, which
     * they would not if the number were stored as a numeric type.
     */
    @SerializedName("businessDetailsMobile")
    @Expose
    private String businessDetailsMobile;
    @SerializedName("businessDetailsAddress")
    @Expose
    private String businessDetailsAddress;
    /**
     * The latitude and longitude arrive as text; a caller placing the point on a map must parse
     * both, and Double.parseDouble("") throws NumberFormatException.
     */
    @SerializedName("businessDetailsAddressLatitude")
    @Expose
    private String businessDetailsAddressLatitude;
    @SerializedName("businessDetailsAddressLongitude")
    @Expose
    private String businessDetailsAddressLongitude;

    public String getBusinessDetailsName() {
        return businessDetailsName;
    }

    public void setBusinessDetailsName(String businessDetailsName) {
        this.businessDetailsName = businessDetailsName;
    }

    public String getBusinessDetailsMobile() {
        return businessDetailsMobile;
    }

    public void setBusinessDetailsMobile(String businessDetailsMobile) {
        this.businessDetailsMobile = businessDetailsMobile;
    }

    public String getBusinessDetailsAddress() {
        return businessDetailsAddress;
    }

    public void setBusinessDetailsAddress(String businessDetailsAddress) {
        this.businessDetailsAddress = businessDetailsAddress;
    }

    public String getBusinessDetailsAddressLatitude() {
        return businessDetailsAddressLatitude;
    }

    public void setBusinessDetailsAddressLatitude(String businessDetailsAddressLatitude) {
        this.businessDetailsAddressLatitude = businessDetailsAddressLatitude;
    }

    public String getBusinessDetailsAddressLongitude() {
        return businessDetailsAddressLongitude;
    }

    public void setBusinessDetailsAddressLongitude(String businessDetailsAddressLongitude) {
        this.businessDetailsAddressLongitude = businessDetailsAddressLongitude;
    }

}
