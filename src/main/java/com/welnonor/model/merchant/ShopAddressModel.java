/*
 * Holds a shop address that code fills through setters and that Gson can write as JSON under the
 * annotated keys: two address lines, city, country, landmark, pincode, zone and coordinates. The
 * same keys also let a reply be read into it.
 */
package com.welnonor.model.merchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopAddressModel {

    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    /**
     * Pincode is a string, so leading zeros such as "012345" survive, which an int field would
     * drop.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("zone")
    @Expose
    private String zone;

    /**
     * lat and lon have setters but no getters, so once set they leave this object only through
     * field-level serialization, such as Gson writing the "lat" and "lon" keys.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lon")
    @Expose
    private String lon;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * Stores the coordinate as text, e.g. "12.97", without checking that it parses as a number.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
