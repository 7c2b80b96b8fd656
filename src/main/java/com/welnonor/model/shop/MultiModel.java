/*
 * Mutable holder for a record mixing address, contact, coordinate, image, hours and merchant
 * destination values. Every field is a String except placeImages, an ArrayList of String, and each
 * maps one JSON key through @SerializedName, so Gson fills them when parsing and writes them back
 * when serializing. Setters overwrite one field each with no checks, and getters return the stored
 * values as they are.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MultiModel {

    @SerializedName("addressLine1Places")
    @Expose
    private String addressLine1Places;

    @SerializedName("cityPlaces")
    @Expose
    private String cityPlaces;

    @SerializedName("closedOn")
    @Expose
    private String closedOn;

    @SerializedName("closingTime")
    @Expose
    private String closingTime;

    @SerializedName("contactEmailPlaces")
    @Expose
    private String contactEmailPlaces;

    @SerializedName("contactNumberPlaces")
    @Expose
    private String contactNumberPlaces;

    @SerializedName("contactPersonPlaces")
    @Expose
    private String contactPersonPlaces;

    @SerializedName("descriptionPlaces")
    @Expose
    private String descriptionPlaces;

    /**
     * destinationDistancePlaces and distance are separate keys, and the class never derives one
     * from the other. Each is filled only from its own key or setter.
     */
    @SerializedName("destinationDistancePlaces")
    @Expose
    private String destinationDistancePlaces;

    @SerializedName("destinationName")
    @Expose
    private String destinationName;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Coordinates are held as strings. Converting them with Double.parseDouble throws
     * NumberFormatException on an empty or malformed value, and NullPointerException when the key
     * was absent.
     */
    @SerializedName("latitudePlaces")
    @Expose
    private String latitudePlaces;

    @SerializedName("longitudePlaces")
    @Expose
    private String longitudePlaces;

    /**
     * The key "merchanrLat" pairs with "merchantlong". Both must match the JSON exactly, spelling
     * included, or the value stays null.
     */
    @SerializedName("merchanrLat")
    @Expose
    private String merchanrLat;

    @SerializedName("merchantDestinationId")
    @Expose
    private String merchantDestinationId;

    @SerializedName("merchantDestinationName")
    @Expose
    private String merchantDestinationName;

    @SerializedName("merchantlong")
    @Expose
    private String merchantlong;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nearLandmark")
    @Expose
    private String nearLandmark;

    @SerializedName("openingtime")
    @Expose
    private String openingtime;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("place")
    @Expose
    private String place;

    /**
     * placeImages is the only non-string field. It is null when the key is absent and an empty
     * ArrayList for an empty JSON array.
     */
    @SerializedName("placeImages")
    @Expose
    private ArrayList<String> placeImages;

    @SerializedName("placesWithZone")
    @Expose
    private String placesWithZone;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * category and countryNamePlaces are filled from JSON or from their setters, and are written
     * back under the same keys when Gson serializes the object.
     */
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("countryNamePlaces")
    @Expose
    private String countryNamePlaces;

    /**
     * Each getter below returns the stored reference as is, and a key missing from the parsed JSON
     * yields null, never an empty string.
     */
    public String getAddressLine1Places() {
        return addressLine1Places;
    }

    /**
     * Setters assign without validation, so null or empty values are stored. Under Gson's default
     * settings, null fields are left out of serialized output.
     */
    public void setAddressLine1Places(String addressLine1Places) {
        this.addressLine1Places = addressLine1Places;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCityPlaces() {
        return cityPlaces;
    }

    public void setCityPlaces(String cityPlaces) {
        this.cityPlaces = cityPlaces;
    }

    public String getClosedOn() {
        return closedOn;
    }

    public void setClosedOn(String closedOn) {
        this.closedOn = closedOn;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getContactEmailPlaces() {
        return contactEmailPlaces;
    }

    public void setContactEmailPlaces(String contactEmailPlaces) {
        this.contactEmailPlaces = contactEmailPlaces;
    }

    public String getContactNumberPlaces() {
        return contactNumberPlaces;
    }

    public void setContactNumberPlaces(String contactNumberPlaces) {
        this.contactNumberPlaces = contactNumberPlaces;
    }

    public String getContactPersonPlaces() {
        return contactPersonPlaces;
    }

    public void setContactPersonPlaces(String contactPersonPlaces) {
        this.contactPersonPlaces = contactPersonPlaces;
    }

    public void setCountryNamePlaces(String countryNamePlaces) {
        this.countryNamePlaces = countryNamePlaces;
    }

    public String getDescriptionPlaces() {
        return descriptionPlaces;
    }

    public void setDescriptionPlaces(String descriptionPlaces) {
        this.descriptionPlaces = descriptionPlaces;
    }

    public String getDestinationDistancePlaces() {
        return destinationDistancePlaces;
    }

    public void setDestinationDistancePlaces(String destinationDistancePlaces) {
        this.destinationDistancePlaces = destinationDistancePlaces;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitudePlaces() {
        return latitudePlaces;
    }

    public void setLatitudePlaces(String latitudePlaces) {
        this.latitudePlaces = latitudePlaces;
    }

    public String getLongitudePlaces() {
        return longitudePlaces;
    }

    public void setLongitudePlaces(String longitudePlaces) {
        this.longitudePlaces = longitudePlaces;
    }

    /**
     * getMerchanrLat keeps the field's spelling, so callers must use this exact name.
     */
    public String getMerchanrLat() {
        return merchanrLat;
    }

    public void setMerchanrLat(String merchanrLat) {
        this.merchanrLat = merchanrLat;
    }

    public String getMerchantDestinationId() {
        return merchantDestinationId;
    }

    public void setMerchantDestinationId(String merchantDestinationId) {
        this.merchantDestinationId = merchantDestinationId;
    }

    public String getMerchantDestinationName() {
        return merchantDestinationName;
    }

    public void setMerchantDestinationName(String merchantDestinationName) {
        this.merchantDestinationName = merchantDestinationName;
    }

    public String getMerchantlong() {
        return merchantlong;
    }

    public void setMerchantlong(String merchantlong) {
        this.merchantlong = merchantlong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNearLandmark() {
        return nearLandmark;
    }

    public void setNearLandmark(String nearLandmark) {
        this.nearLandmark = nearLandmark;
    }

    /**
     * The getter name follows the field's lowercase "openingtime", giving getOpeningtime, unlike
     * getClosingTime above.
     */
    public String getOpeningtime() {
        return openingtime;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * pincode is text, which keeps any leading zeros that a numeric type would drop.
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Returns the same ArrayList the object holds, not a copy, so adding or removing images
     * through the result changes this model.
     */
    public ArrayList<String> getPlaceImages() {
        return placeImages;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are seen by getPlaceImages.
     * Passing null makes getPlaceImages return null.
     */
    public void setPlaceImages(ArrayList<String> placeImages) {
        this.placeImages = placeImages;
    }

    public String getPlacesWithZone() {
        return placesWithZone;
    }

    public void setPlacesWithZone(String placesWithZone) {
        this.placesWithZone = placesWithZone;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * The rating comes back as a string, so numeric use needs parsing. A null or non-numeric value
     * makes Float.parseFloat throw.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
