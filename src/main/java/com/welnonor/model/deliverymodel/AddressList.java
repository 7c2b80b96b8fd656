/*
 * Models one address entry for Gson: a unique id, an address type, two address lines, a pincode,
 * and a zone and a city, each given both as a name and as a numeric id.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressList {

    @SerializedName("deliveryPersonAddressUniqueId")
    @Expose
    private String deliveryPersonAddressUniqueId;
    @SerializedName("addressType")
    @Expose
    private String addressType;
    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;
    /**
     * Strings, including addressLine2, stay null when the key is absent, so joining the lines
     * needs a null check.
     */
    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("zone")
    @Expose
    private String zone;
    /**
     * Primitive int ids read as 0 when the key is missing or null, so an absent id and an id of 0
     * look the same.
     */
    @SerializedName("zoneId")
    @Expose
    private int zoneId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("cityId")
    @Expose
    private int cityId;

    public String getDeliveryPersonAddressUniqueId() {
        return deliveryPersonAddressUniqueId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getPincode() {
        return pincode;
    }

    public String getZone() {
        return zone;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

}
