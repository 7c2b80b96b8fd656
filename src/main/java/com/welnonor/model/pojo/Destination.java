/*
 * Maps one destination record from JSON through Gson, field by field, using the keys in
 * @SerializedName. Every field is exposed through a plain getter and setter pair, with no checks
 * and no derived values. Only merchantDestinationId, merchantDestinationName and city carry
 * concrete types. The rest are typed Object, so their runtime type depends on what the JSON held.
 * The class has no Parcelable support and no state beyond its own fields.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destination {

    /**
     * Boxed Integer, so an absent or null key leaves null rather than 0, and callers that unbox it
     * must check for null first.
     */
    @SerializedName("merchantDestinationId")
    @Expose
    private Integer merchantDestinationId;
    @SerializedName("merchantDestinationName")
    @Expose
    private String merchantDestinationName;
    /**
     * For a field typed Object, Gson picks the Java type from the JSON value. A string becomes a
     * String, any number becomes a Double, true or false becomes a Boolean, an object becomes a
     * map and an array becomes a list. A JSON value of 7 therefore arrives here as Double 7.0, not
     * Integer 7.
     */
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("merchants")
    @Expose
    private Object merchants;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("cityId")
    @Expose
    private Object cityId;
    @SerializedName("zone")
    @Expose
    private Object zone;
    @SerializedName("zoneId")
    @Expose
    private Object zoneId;
    @SerializedName("countryName")
    @Expose
    private Object countryName;
    @SerializedName("countryFlag")
    @Expose
    private Object countryFlag;
    @SerializedName("countryId")
    @Expose
    private Object countryId;
    @SerializedName("pincode")
    @Expose
    private Object pincode;
    @SerializedName("destinationImageId")
    @Expose
    private Object destinationImageId;
    @SerializedName("destinationName")
    @Expose
    private Object destinationName;
    @SerializedName("destinationImage")
    @Expose
    private Object destinationImage;
    @SerializedName("addressLine1")
    @Expose
    private Object addressLine1;
    @SerializedName("addressLine2")
    @Expose
    private Object addressLine2;
    @SerializedName("landmark")
    @Expose
    private Object landmark;
    /**
     * Held as Object, like longitude. A JSON number such as 12.97 comes back as Double 12.97,
     * while the quoted string "12.97" comes back as a String, so callers must handle both types
     * before doing arithmetic.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    @SerializedName("destinationType")
    @Expose
    private Object destinationType;
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("destinationContact")
    @Expose
    private Object destinationContact;
    @SerializedName("keywords")
    @Expose
    private Object keywords;
    @SerializedName("destinationDistance")
    @Expose
    private Object destinationDistance;
    @SerializedName("closedOn")
    @Expose
    private Object closedOn;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    /**
     * Starts as null and stays null when the JSON has no images key, so getImages can return null
     * rather than an empty list. The elements are typed Object and follow the same Gson type rules
     * as the other Object fields.
     */
    @SerializedName("images")
    @Expose
    private List<Object> images = null;

    /**
     * The getters and setters from here on only read or replace their field and can be called in
     * any order. The setters neither copy lists nor check values.
     */
    public Object getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(Object addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public Object getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(Object addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public Object getLandmark() {
        return landmark;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getCountryName() {
        return countryName;
    }

    public void setCountryName(Object countryName) {
        this.countryName = countryName;
    }

    public Object getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(Object countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getMerchantDestinationName() {
        return merchantDestinationName;
    }

    public void setMerchantDestinationName(String merchantDestinationName) {
        this.merchantDestinationName = merchantDestinationName;
    }

    public Object getClosedOn() {
        return closedOn;
    }

    public void setClosedOn(Object closedOn) {
        this.closedOn = closedOn;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getZone() {
        return zone;
    }

    public void setZone(Object zone) {
        this.zone = zone;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(Object destinationName) {
        this.destinationName = destinationName;
    }

    public Object getDestinationDistance() {
        return destinationDistance;
    }

    public void setDestinationDistance(Object destinationDistance) {
        this.destinationDistance = destinationDistance;
    }

    public Object getPincode() {
        return pincode;
    }

    public void setPincode(Object pincode) {
        this.pincode = pincode;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public Object getZoneId() {
        return zoneId;
    }

    public void setZoneId(Object zoneId) {
        this.zoneId = zoneId;
    }

    public Object getCountryId() {
        return countryId;
    }

    public void setCountryId(Object countryId) {
        this.countryId = countryId;
    }

    public Integer getMerchantDestinationId() {
        return merchantDestinationId;
    }

    public void setMerchantDestinationId(Integer merchantDestinationId) {
        this.merchantDestinationId = merchantDestinationId;
    }

    public Object getDestinationImageId() {
        return destinationImageId;
    }

    public void setDestinationImageId(Object destinationImageId) {
        this.destinationImageId = destinationImageId;
    }

    public Object getDestinationImage() {
        return destinationImage;
    }

    public void setDestinationImage(Object destinationImage) {
        this.destinationImage = destinationImage;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public List<Object> getImages() {
        return images;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public Object getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(Object destinationType) {
        this.destinationType = destinationType;
    }

    public Object getDestinationContact() {
        return destinationContact;
    }

    public void setDestinationContact(Object destinationContact) {
        this.destinationContact = destinationContact;
    }

    public Object getMerchants() {
        return merchants;
    }

    public void setMerchants(Object merchants) {
        this.merchants = merchants;
    }

}
