/*
 * Carries a booking's live details (trip endpoints, fare, payment, driver and vehicle) as a Gson
 * data object with one JSON key per field. Every field is a nullable reference, so a key the
 * server omits reads back as null rather than a default value. Getters and setters only store and
 * return values, with no validation, and the getter order does not follow the field order. Its
 * fields and keys match RideAcceptResponse one for one, except that cancelationCharge is untyped
 * here and a Double there.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingStatusModel {
    /**
     * Identifies the booking; with no key present it stays null, so callers cannot assume it is
     * set.
     */
    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;

    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    @SerializedName("dropAddress")
    @Expose
    private String dropAddress;
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * rating and driverRating are separate keys read independently; a JSON rating of 4 arrives as
     * 4.0.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("totalRide")
    @Expose
    private Integer totalRide;

    /**
     * Coordinates stay as strings, for example "12.9716", and need Double.parseDouble before use.
     * That call throws NullPointerException on null and NumberFormatException on non-numeric text.
     */
    @SerializedName("pickupLatitude")
    @Expose
    private String pickupLatitude;
    @SerializedName("pickupLongitude")
    @Expose
    private String pickupLongitude;
    @SerializedName("dropLatitude")
    @Expose
    private String dropLatitude;
    @SerializedName("dropLongitude")
    @Expose
    private String dropLongitude;
    /**
     * Left untyped, so the charge can be a number (read as Double), a string, an object or null; a
     * caller doing arithmetic must check instanceof Number first.
     */
    @SerializedName("cancelationCharge")
    @Expose
    private Object cancelationCharge;
    @SerializedName("driverProfile")
    @Expose
    private String driverProfile;
    @SerializedName("driverRating")
    @Expose
    private Double driverRating;
    @SerializedName("driverFirstName")
    @Expose
    private String driverFirstName;
    @SerializedName("driverLastName")
    @Expose
    private String driverLastName;
    @SerializedName("driverMobile")
    @Expose
    private String driverMobile;
    @SerializedName("cabBookingNumber")
    @Expose
    private String cabBookingNumber;
    /**
     * The time is kept as raw text; no parsing or time zone handling happens in this class.
     */
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    /**
     * totalAmount and roundOffAmount are stored independently, and nothing here derives one from
     * the other, so any rounding comes from the JSON as sent.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("roundOffAmount")
    @Expose
    private Double roundOffAmount;
    /**
     * Both status values are free text; Gson accepts any string, and no set of allowed values is
     * enforced here.
     */
    @SerializedName("runningStatus")
    @Expose
    private String runningStatus;
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("couponName")
    @Expose
    private String couponName;
    /**
     * A String here, while Booking keeps the same key as Object; a JSON number under this key is
     * read as its text, so 7 becomes "7".
     */
    @SerializedName("driverUniqueId")
    @Expose
    private String driverUniqueId;
    @SerializedName("cabNumber")
    @Expose
    private String cabNumber;
    @SerializedName("cabName")
    @Expose
    private String cabName;
    @SerializedName("cabModal")
    @Expose
    private String cabModal;
    @SerializedName("cabColor")
    @Expose
    private String cabColor;
    @SerializedName("paymentUniqueId")
    @Expose
    private String paymentUniqueId;

    public String getCabBookingUniqueId() {
        return cabBookingUniqueId;
    }

    public void setCabBookingUniqueId(String cabBookingUniqueId) {
        this.cabBookingUniqueId = cabBookingUniqueId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getTotalRide() {
        return totalRide;
    }

    public void setTotalRide(Integer totalRide) {
        this.totalRide = totalRide;
    }

    public String getPickupLatitude() {
        return pickupLatitude;
    }

    public void setPickupLatitude(String pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public String getPickupLongitude() {
        return pickupLongitude;
    }

    public void setPickupLongitude(String pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public String getDropLatitude() {
        return dropLatitude;
    }

    public void setDropLatitude(String dropLatitude) {
        this.dropLatitude = dropLatitude;
    }

    public String getDropLongitude() {
        return dropLongitude;
    }

    public void setDropLongitude(String dropLongitude) {
        this.dropLongitude = dropLongitude;
    }

    /**
     * Returns the raw untyped value, so casting it straight to Double throws ClassCastException
     * when the JSON sent a string.
     */
    public Object getCancelationCharge() {
        return cancelationCharge;
    }

    public void setCancelationCharge(Object cancelationCharge) {
        this.cancelationCharge = cancelationCharge;
    }

    public Double getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(Double driverRating) {
        this.driverRating = driverRating;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getCabBookingNumber() {
        return cabBookingNumber;
    }

    public void setCabBookingNumber(String cabBookingNumber) {
        this.cabBookingNumber = cabBookingNumber;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getRoundOffAmount() {
        return roundOffAmount;
    }

    public void setRoundOffAmount(Double roundOffAmount) {
        this.roundOffAmount = roundOffAmount;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getCabNumber() {
        return cabNumber;
    }

    public void setCabNumber(String cabNumber) {
        this.cabNumber = cabNumber;
    }

    public String getCabName() {
        return cabName;
    }

    public void setCabName(String cabName) {
        this.cabName = cabName;
    }

    public String getCabModal() {
        return cabModal;
    }

    public void setCabModal(String cabModal) {
        this.cabModal = cabModal;
    }

    public String getCabColor() {
        return cabColor;
    }

    public void setCabColor(String cabColor) {
        this.cabColor = cabColor;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDriverUniqueId() {
        return driverUniqueId;
    }

    public void setDriverUniqueId(String driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

    public String getDriverProfile() {
        return driverProfile;
    }

    public void setDriverProfile(String driverProfile) {
        this.driverProfile = driverProfile;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getPaymentUniqueId() {
        return paymentUniqueId;
    }

    /**
     * No format check is made, so an empty string is stored exactly as given.
     */
    public void setPaymentUniqueId(String paymentUniqueId) {
        this.paymentUniqueId = paymentUniqueId;
    }
}
