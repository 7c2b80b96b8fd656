/*
 * Holds one booking record that Gson maps to and from JSON. Each field's @SerializedName gives its
 * exact JSON key, and @Expose keeps the field in when Gson is set to handle only exposed fields.
 * Nothing is computed here: values arrive through deserialization or setters and leave unchanged
 * through getters or serialization. Fields typed Object take whatever JSON shape the key carries,
 * while the String, Double and Integer fields expect a matching scalar.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking {
    /**
     * Typed Object, so Gson's default handling stores a JSON string as a String, any JSON number
     * as a Double (7 becomes 7.0), an object as a map and an array as a list; callers must check
     * the runtime type before casting.
     */
    @SerializedName("driverUniqueId")
    @Expose
    private Object driverUniqueId;
    /**
     * The only identifier typed String in this class; a JSON number under this key is read into
     * its text form, so 105 becomes "105".
     */
    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;
    @SerializedName("tempcabBookingUniqueId")
    @Expose
    private Object tempcabBookingUniqueId;
    @SerializedName("travelerUniqueId")
    @Expose
    private Object travelerUniqueId;
    @SerializedName("liveSearchUniqueId")
    @Expose
    private Object liveSearchUniqueId;
    @SerializedName("vehicleTypeUniqueId")
    @Expose
    private Object vehicleTypeUniqueId;
    @SerializedName("cabDrivermapperUniqueId")
    @Expose
    private Object cabDrivermapperUniqueId;
    /**
     * Gson matches this key exactly as spelled, so renaming it would leave the field null whenever
     * the JSON uses the current spelling.
     */
    @SerializedName("resonCategoryUniqueId")
    @Expose
    private Object resonCategoryUniqueId;
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("runningStatus")
    @Expose
    private String runningStatus;
    /**
     * Coordinates are kept as text, so callers must parse them before any distance or map work; a
     * missing key leaves null rather than 0.
     */
    @SerializedName("finalDropLatitude")
    @Expose
    private String finalDropLatitude;
    @SerializedName("finalDropLongitude")
    @Expose
    private String finalDropLongitude;
    @SerializedName("finalDropGRPLocation")
    @Expose
    private String finalDropGRPLocation;
    @SerializedName("bookingMode")
    @Expose
    private String bookingMode;
    /**
     * Boxed types keep an absent key as null, so auto-unboxing a getter's result into a primitive
     * throws NullPointerException.
     */
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;
    /**
     * Gson reads this as a whole number, so 3.0 is accepted as 3, but a fractional value such as
     * 2.5 fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("totalWaitingTime")
    @Expose
    private Integer totalWaitingTime;
    @SerializedName("totalTravelTime")
    @Expose
    private Integer totalTravelTime;
    @SerializedName("totalTollGets")
    @Expose
    private Integer totalTollGets;
    /**
     * Status and both dates are untyped, so a date string stays a String and is never converted to
     * a date object here.
     */
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Held as a String, so a code sent as "0427" keeps all four characters, where an Integer field
     * would drop the leading zero.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    public Object getDriverUniqueId() {
        return driverUniqueId;
    }

    public void setDriverUniqueId(Object driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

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

    public Object getTravelerUniqueId() {
        return travelerUniqueId;
    }

    public void setTravelerUniqueId(Object travelerUniqueId) {
        this.travelerUniqueId = travelerUniqueId;
    }

    public Object getLiveSearchUniqueId() {
        return liveSearchUniqueId;
    }

    public void setLiveSearchUniqueId(Object liveSearchUniqueId) {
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

    public Object getResonCategoryUniqueId() {
        return resonCategoryUniqueId;
    }

    public void setResonCategoryUniqueId(Object resonCategoryUniqueId) {
        this.resonCategoryUniqueId = resonCategoryUniqueId;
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

    public String getFinalDropLatitude() {
        return finalDropLatitude;
    }

    public void setFinalDropLatitude(String finalDropLatitude) {
        this.finalDropLatitude = finalDropLatitude;
    }

    public String getFinalDropLongitude() {
        return finalDropLongitude;
    }

    public void setFinalDropLongitude(String finalDropLongitude) {
        this.finalDropLongitude = finalDropLongitude;
    }

    public String getFinalDropGRPLocation() {
        return finalDropGRPLocation;
    }

    public void setFinalDropGRPLocation(String finalDropGRPLocation) {
        this.finalDropGRPLocation = finalDropGRPLocation;
    }

    public String getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }

    /**
     * Returns the stored reference, which is null when the key was absent or null in the JSON.
     */
    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Integer getTotalWaitingTime() {
        return totalWaitingTime;
    }

    public void setTotalWaitingTime(Integer totalWaitingTime) {
        this.totalWaitingTime = totalWaitingTime;
    }

    public Integer getTotalTravelTime() {
        return totalTravelTime;
    }

    public void setTotalTravelTime(Integer totalTravelTime) {
        this.totalTravelTime = totalTravelTime;
    }

    public Integer getTotalTollGets() {
        return totalTollGets;
    }

    public void setTotalTollGets(Integer totalTollGets) {
        this.totalTollGets = totalTollGets;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
