/*
 * Gson model for one business's details. Only three fields are typed: a boxed Integer id, a String
 * business name and a Double distance. Every other value, from merchant ids and address lines to
 * coordinates, rating, audit fields and status, is held as an untyped Object. The class adds no
 * logic, so converting the Object fields into numbers or text is left to the reader. With Gson's
 * default mapping, a JSON number in an Object field arrives as Double, a string as String, an
 * object as a map and an array as a list.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessDetailsRestuarant {

    /**
     * The id is an Integer, so it is null when the key is absent or null; compare ids with equals,
     * since == on boxed values outside -128 to 127 compares references.
     */
    @SerializedName("businessDetailsId")
    @Expose
    private Integer businessDetailsId;
    /**
     * merchantId and mID are both untyped; for example "merchantId": 15 arrives as Double 15.0, so
     * casting it straight to Integer throws ClassCastException.
     */
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    /**
     * The JSON key "mID" is read and written through getMID and setMID, with the accessor names
     * capitalising the m.
     */
    @SerializedName("mID")
    @Expose
    private Object mID;
    @SerializedName("businessDetailCategoryName")
    @Expose
    private Object businessDetailCategoryName;
    @SerializedName("businessDetailCategoryId")
    @Expose
    private Object businessDetailCategoryId;
    /**
     * The only String among the descriptive fields: a JSON number here is kept as its text form,
     * while a JSON object or array makes Gson fail with a JsonSyntaxException.
     */
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("imageName")
    @Expose
    private Object imageName;
    @SerializedName("imagePath")
    @Expose
    private Object imagePath;
    @SerializedName("contactNumber")
    @Expose
    private Object contactNumber;
    @SerializedName("addressLineOne")
    @Expose
    private Object addressLineOne;
    @SerializedName("addressLineTwo")
    @Expose
    private Object addressLineTwo;
    @SerializedName("landmark")
    @Expose
    private Object landmark;
    @SerializedName("cityId")
    @Expose
    private Object cityId;
    @SerializedName("zoneId")
    @Expose
    private Object zoneId;
    /**
     * Untyped, so a pincode sent as the number 12345 arrives as Double 12345.0, and calling
     * toString on it gives "12345.0" rather than "12345".
     */
    @SerializedName("pincode")
    @Expose
    private Object pincode;
    @SerializedName("countryId")
    @Expose
    private Object countryId;
    /**
     * Latitude and longitude are untyped: "latitude": "12.5" arrives as a String and "latitude":
     * 12.5 as a Double, so readers must handle both forms to get a coordinate.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    @SerializedName("averageRating")
    @Expose
    private Object averageRating;
    @SerializedName("preparationTime")
    @Expose
    private Object preparationTime;
    @SerializedName("speciality")
    @Expose
    private Object speciality;
    /**
     * Typed Double, so it is null when the key is absent; unboxing it into a double before a null
     * check throws NullPointerException.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    /**
     * The audit fields createdBy, createdDate, updatedBy and updatedDate are untyped, so dates
     * arrive in whatever JSON form the server uses rather than as java.util.Date.
     */
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Untyped: a JSON true arrives as Boolean and a JSON 1 as Double 1.0, so compare against the
     * runtime type actually received.
     */
    @SerializedName("status")
    @Expose
    private Object status;

    public Integer getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(Integer businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getMID() {
        return mID;
    }

    public void setMID(Object mID) {
        this.mID = mID;
    }

    public Object getBusinessDetailCategoryName() {
        return businessDetailCategoryName;
    }

    public void setBusinessDetailCategoryName(Object businessDetailCategoryName) {
        this.businessDetailCategoryName = businessDetailCategoryName;
    }

    public Object getBusinessDetailCategoryId() {
        return businessDetailCategoryId;
    }

    public void setBusinessDetailCategoryId(Object businessDetailCategoryId) {
        this.businessDetailCategoryId = businessDetailCategoryId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getImageName() {
        return imageName;
    }

    public void setImageName(Object imageName) {
        this.imageName = imageName;
    }

    public Object getImagePath() {
        return imagePath;
    }

    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    public Object getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Object contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(Object addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public Object getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(Object addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public Object getLandmark() {
        return landmark;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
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

    public Object getPincode() {
        return pincode;
    }

    public void setPincode(Object pincode) {
        this.pincode = pincode;
    }

    public Object getCountryId() {
        return countryId;
    }

    public void setCountryId(Object countryId) {
        this.countryId = countryId;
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

    public Object getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Object averageRating) {
        this.averageRating = averageRating;
    }

    public Object getPreparationTime() {
        return preparationTime;
    }

    public void setPreparationTime(Object preparationTime) {
        this.preparationTime = preparationTime;
    }

    public Object getSpeciality() {
        return speciality;
    }

    public void setSpeciality(Object speciality) {
        this.speciality = speciality;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

}
