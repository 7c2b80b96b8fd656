/*
 * Carries one booking record as returned in JSON: booking identifiers and status, pickup and drop
 * points, fare totals, ratings, driver and cab details, coupon and payment data, and the booking
 * time. Gson binds each private field to the key in its @SerializedName. Each field has exactly
 * one getter and setter pair, which stores or returns the value unchanged. The accessors appear in
 * a different order from the fields, which has no effect on parsing because Gson matches by key,
 * not by position. Because every field is a boxed or reference type, missing keys leave nulls that
 * callers must handle before unboxing or formatting.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabHistoryModel {

    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;
    @SerializedName("driverUniqueId")
    @Expose
    private String driverUniqueId;
    @SerializedName("cabBookingNumber")
    @Expose
    private String cabBookingNumber;
    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    /**
     * Latitude and longitude for pickup and drop are strings, so any map or distance code must
     * parse them first. For example, "22.57" parses to 22.57 with Double.parseDouble, while null
     * or an empty string throws there.
     */
    @SerializedName("pickupLatitude")
    @Expose
    private String pickupLatitude;
    @SerializedName("pickupLongitude")
    @Expose
    private String pickupLongitude;
    /**
     * bookingStatus and runningStatus are two separate string keys. Nothing here ties one to the
     * other, so a record can hold any pairing the server sends.
     */
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("runningStatus")
    @Expose
    private String runningStatus;
    /**
     * driverRating and rating below are read from different keys and are never reconciled in this
     * class, so a display that shows one will not reflect the other.
     */
    @SerializedName("driverRating")
    @Expose
    private Integer driverRating;
    /**
     * totalRide is read directly from the payload; nothing in this class counts rides, so it is
     * only as current as the response that carried it.
     */
    @SerializedName("totalRide")
    @Expose
    private Integer totalRide;
    @SerializedName("dropAddress")
    @Expose
    private String dropAddress;
    @SerializedName("dropLatitude")
    @Expose
    private String dropLatitude;
    @SerializedName("dropLongitude")
    @Expose
    private String dropLongitude;
    /**
     * The amounts here are Double, while cancelationCharge below is Integer. A value like 20.5 is
     * kept under these keys but fails to parse under that one.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("roundOffAmount")
    @Expose
    private Double roundOffAmount;
    @SerializedName("cancelationCharge")
    @Expose
    private Integer cancelationCharge;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    /**
     * Driver and cab details are stored as fields of each history record, so they show what the
     * payload held for this booking, not a live lookup.
     */
    @SerializedName("driverFirstName")
    @Expose
    private String driverFirstName;
    @SerializedName("driverLastName")
    @Expose
    private String driverLastName;
    @SerializedName("driverMobile")
    @Expose
    private String driverMobile;
    @SerializedName("driverProfile")
    @Expose
    private String driverProfile;
    @SerializedName("cabName")
    @Expose
    private String cabName;
    @SerializedName("cabModal")
    @Expose
    private String cabModal;
    @SerializedName("cabNumber")
    @Expose
    private String cabNumber;
    @SerializedName("cabColor")
    @Expose
    private String cabColor;
    /**
     * couponName stays null when the payload has no such key and is an empty string when the key
     * is sent empty, so code showing it should treat both cases.
     */
    @SerializedName("couponName")
    @Expose
    private String couponName;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("paymentUniqueId")
    @Expose
    private String paymentUniqueId;
    /**
     * bookingTime is kept as the raw string from the payload. No date parsing happens here, so
     * formatting and time-zone handling are left to the caller.
     */
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;

    /**
     * Uses the same JSON key as the cabBookingUniqueId field in BookingFare, but is typed String
     * here, so callers get text without the type check that class needs.
     */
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

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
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

    public Integer getCancelationCharge() {
        return cancelationCharge;
    }

    public void setCancelationCharge(Integer cancelationCharge) {
        this.cancelationCharge = cancelationCharge;
    }

    public Integer getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(Integer driverRating) {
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

    public void setPaymentUniqueId(String paymentUniqueId) {
        this.paymentUniqueId = paymentUniqueId;
    }
}
