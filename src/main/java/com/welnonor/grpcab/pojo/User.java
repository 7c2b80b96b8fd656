/*
 * Gson-bound data holder for a JSON record whose keys cover several unique ids, two status
 * strings, a name, contact fields, coordinates and a creation value. Each field maps one JSON key
 * through @SerializedName and is marked @Expose, and the accessors only read or write that field.
 * Many keys are typed Object, so Gson stores whatever JSON type arrives, and callers must check
 * the runtime type before casting.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * When Gson serializes this object, null fields are left out of the output unless the Gson
     * instance was built with serializeNulls.
     */
    @Expose
    @SerializedName("cabBookingUniqueId")
    private String cabBookingUniqueId;
    /**
     * As an Object, this value is null for JSON null, a String for a JSON string, and a Double for
     * a JSON number. A numeric id of 42 therefore comes back as 42.0.
     */
    @Expose
    @SerializedName("tempcabBookingUniqueId")
    private Object tempcabBookingUniqueId;
    @Expose
    @SerializedName("travelerUniqueId")
    private String travelerUniqueId;
    @Expose
    @SerializedName("liveSearchUniqueId")
    private String liveSearchUniqueId;
    @Expose
    @SerializedName("vehicleTypeUniqueId")
    private Object vehicleTypeUniqueId;
    @Expose
    @SerializedName("cabDrivermapperUniqueId")
    private Object cabDrivermapperUniqueId;
    @Expose
    @SerializedName("bookingStatus")
    private String bookingStatus;
    @Expose
    @SerializedName("runningStatus")
    private String runningStatus;
    /**
     * These drop coordinates are Object while userLatitude and userLongitude are String. A numeric
     * JSON value arrives as a Double and a quoted one as a String, so readers must handle both.
     */
    @Expose
    @SerializedName("finalDropLatitude")
    private Object finalDropLatitude;
    @Expose
    @SerializedName("finalDropLongitude")
    private Object finalDropLongitude;
    @Expose
    @SerializedName("finalDropGRPLocation")
    private Object finalDropGRPLocation;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * A phone number sent as a JSON number becomes a Double. For example, 9876543210 then prints
     * as 9.87654321E9 through toString, so format it explicitly if it is ever numeric.
     */
    @Expose
    @SerializedName("mobile")
    private Object mobile;
    @Expose
    @SerializedName("email")
    private Object email;
    /**
     * Coordinates are held as text. Double.parseDouble on this value throws NumberFormatException
     * for non-numeric text and NullPointerException when the key was absent.
     */
    @Expose
    @SerializedName("userLatitude")
    private String userLatitude;
    @Expose
    @SerializedName("userLongitude")
    private String userLongitude;
    /**
     * Boxed Integer: it is null when the key is missing, and a fractional JSON number such as 1.5
     * cannot bind here and fails the parse.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * No date parsing happens; the value stays the raw String or Double that the JSON carried.
     */
    @Expose
    @SerializedName("createdDate")
    private Object createdDate;
    @Expose
    @SerializedName("userGPSLocation")
    private String userGPSLocation;

    public String getCabBookingUniqueId() {
        return cabBookingUniqueId;
    }

    public void setCabBookingUniqueId(String cabBookingUniqueId) {
        this.cabBookingUniqueId = cabBookingUniqueId;
    }

    public Object getTempcabBookingUniqueId() {
        return tempcabBookingUniqueId;
    }

    public void setTempcabBookingUniqueId(Object tempcabBookingUniqueId) {
        this.tempcabBookingUniqueId = tempcabBookingUniqueId;
    }

    public String getTravelerUniqueId() {
        return travelerUniqueId;
    }

    public void setTravelerUniqueId(String travelerUniqueId) {
        this.travelerUniqueId = travelerUniqueId;
    }

    public String getLiveSearchUniqueId() {
        return liveSearchUniqueId;
    }

    public void setLiveSearchUniqueId(String liveSearchUniqueId) {
        this.liveSearchUniqueId = liveSearchUniqueId;
    }

    public Object getVehicleTypeUniqueId() {
        return vehicleTypeUniqueId;
    }

    public void setVehicleTypeUniqueId(Object vehicleTypeUniqueId) {
        this.vehicleTypeUniqueId = vehicleTypeUniqueId;
    }

    public Object getCabDrivermapperUniqueId() {
        return cabDrivermapperUniqueId;
    }

    public void setCabDrivermapperUniqueId(Object cabDrivermapperUniqueId) {
        this.cabDrivermapperUniqueId = cabDrivermapperUniqueId;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public Object getFinalDropLatitude() {
        return finalDropLatitude;
    }

    public void setFinalDropLatitude(Object finalDropLatitude) {
        this.finalDropLatitude = finalDropLatitude;
    }

    public Object getFinalDropLongitude() {
        return finalDropLongitude;
    }

    public void setFinalDropLongitude(Object finalDropLongitude) {
        this.finalDropLongitude = finalDropLongitude;
    }

    public Object getFinalDropGRPLocation() {
        return finalDropGRPLocation;
    }

    public void setFinalDropGRPLocation(Object finalDropGRPLocation) {
        this.finalDropGRPLocation = finalDropGRPLocation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    /**
     * The setter accepts any object. On serialization Gson writes it according to its runtime
     * type, so a map becomes a JSON object and a String becomes a quoted string.
     */
    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public String getUserGPSLocation() {
        return userGPSLocation;
    }

    public void setUserGPSLocation(String userGPSLocation) {
        this.userGPSLocation = userGPSLocation;
    }

}
