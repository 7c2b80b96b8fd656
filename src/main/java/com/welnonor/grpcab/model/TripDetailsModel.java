/*
 * Holds one trip's details that Gson reads from JSON. These cover personal and driver contact
 * fields, cab and vehicle data, pickup and drop points, charges, payment state, a rating and a
 * nested BookingFare object. Gson fills the private fields directly, and the accessors then pass
 * values in and out unchanged. Several keys shared with RideFinishModel have different Java types
 * here: rideFare and taxes are Integer instead of Double, runningStatus is String instead of
 * Object, and travelerUniqueId is Object instead of String. Values therefore need converting when
 * they move between the two classes.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit public no-argument constructor is what Gson can use
 * to create instances before filling the fields.
 */
public class TripDetailsModel {

    /**
     * The name, mobile and email fields are Object, so Gson stores a JSON string as String, a null
     * as null and a number as Double. Display code must check the type. String.valueOf on a null
     * value yields the text "null" rather than an empty string.
     */
    @SerializedName("firstName")
    @Expose
    private Object firstName;
    @SerializedName("lastName")
    @Expose
    private Object lastName;
    @SerializedName("mobile")
    @Expose
    private Object mobile;
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("driverFirstName")
    @Expose
    private String driverFirstName;
    @SerializedName("driverLastName")
    @Expose
    private String driverLastName;
    @SerializedName("driverMobile")
    @Expose
    private String driverMobile;
    @SerializedName("cabName")
    @Expose
    private String cabName;
    @SerializedName("roundOffAmount")
    @Expose
    private Double roundOffAmount;
    /**
     * The payment and booking times are kept as raw JSON text; nothing in this class parses or
     * checks their format.
     */
    @SerializedName("paymentTime")
    @Expose
    private String paymentTime;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("driverUniqueId")
    @Expose
    private String driverUniqueId;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("travelerUniqueId")
    @Expose
    private Object travelerUniqueId;
    @SerializedName("dropLongitude")
    @Expose
    private String dropLongitude;
    /**
     * Coordinates are text. A JSON number here is also accepted and kept as its digits, so callers
     * parse it, for example with Double.parseDouble, before any distance or map math.
     */
    @SerializedName("dropLatitude")
    @Expose
    private String dropLatitude;
    @SerializedName("driverProfile")
    @Expose
    private String driverProfile;
    @SerializedName("pickupLongitude")
    @Expose
    private String pickupLongitude;
    @SerializedName("pickupLatitude")
    @Expose
    private String pickupLatitude;
    /**
     * Most charges here are Integer and accept whole numbers only. Gson reads 40 or 40.0 as 40,
     * but 40.5 throws and aborts the whole object. This applies to extraCharge, mcdCharge, taxes,
     * totalSavings, discountAmount, waitingCharge and rideFare. A missing key leaves null, which
     * throws NullPointerException if it is unboxed into an int sum.
     */
    @SerializedName("extraCharge")
    @Expose
    private Integer extraCharge;
    @SerializedName("mcdCharge")
    @Expose
    private Integer mcdCharge;
    /**
     * This is the only primitive field, so a missing key or a JSON null leaves it at 0.0f rather
     * than null. An unrated trip and a zero rating therefore read back the same.
     */
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    @SerializedName("taxes")
    @Expose
    private Integer taxes;
    @SerializedName("totalSavings")
    @Expose
    private Integer totalSavings;
    @SerializedName("discountAmount")
    @Expose
    private Integer discountAmount;
    @SerializedName("discountType")
    @Expose
    private String discountType;
    /**
     * Untyped, unlike the Integer charges around it. Under Gson defaults a JSON number arrives as
     * a Double, so 25 reads back as 25.0. Arithmetic needs a cast to Number and a call such as
     * doubleValue(), after a null check.
     */
    @SerializedName("cancelationCharge")
    @Expose
    private Object cancelationCharge;
    @SerializedName("tollGetsFare")
    @Expose
    private Object tollGetsFare;
    @SerializedName("waitingCharge")
    @Expose
    private Integer waitingCharge;
    @SerializedName("rideFare")
    @Expose
    private Integer rideFare;
    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("dropAddress")
    @Expose
    private String dropAddress;
    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("couponName")
    @Expose
    private String couponName;
    @SerializedName("cabBookingNumber")
    @Expose
    private String cabBookingNumber;
    @SerializedName("paymentUniqueId")
    @Expose
    private String paymentUniqueId;
    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;
    /**
     * A nested JSON object under this key is built by Gson into a BookingFare instance. If the key
     * is absent or null the field stays null, so calls made through getBookingFare() need a null
     * check first.
     */
    @SerializedName("bookingFare")
    @Expose
    private BookingFare bookingFare;
    @SerializedName("cabModal")
    @Expose
    private String cabModal;
    @SerializedName("cabColor")
    @Expose
    private String cabColor;
    /**
     * A String here, while RideFinishModel uses Object for the same key. A JSON string or number
     * is accepted, with a number kept as its text. A JSON object or array under this key makes the
     * parse throw.
     */
    @SerializedName("runningStatus")
    @Expose
    private String runningStatus;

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

    /**
     * Declared after the accessors that use it. Java resolves instance fields regardless of
     * declaration order, and Gson maps this field like every other one.
     */
    @SerializedName("cabNumber")
    @Expose
    private String cabNumber;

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

    public String getCabBookingNumber() {
        return cabBookingNumber;
    }

    public void setCabBookingNumber(String cabBookingNumber) {
        this.cabBookingNumber = cabBookingNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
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

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public Integer getRideFare() {
        return rideFare;
    }

    public void setRideFare(Integer rideFare) {
        this.rideFare = rideFare;
    }

    public Integer getWaitingCharge() {
        return waitingCharge;
    }

    public void setWaitingCharge(Integer waitingCharge) {
        this.waitingCharge = waitingCharge;
    }

    public Integer getMcdCharge() {
        return mcdCharge;
    }

    public void setMcdCharge(Integer mcdCharge) {
        this.mcdCharge = mcdCharge;
    }

    public Object getTollGetsFare() {
        return tollGetsFare;
    }

    public void setTollGetsFare(Object tollGetsFare) {
        this.tollGetsFare = tollGetsFare;
    }

    public Integer getExtraCharge() {
        return extraCharge;
    }

    public void setExtraCharge(Integer extraCharge) {
        this.extraCharge = extraCharge;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Object getCancelationCharge() {
        return cancelationCharge;
    }

    public void setCancelationCharge(Object cancelationCharge) {
        this.cancelationCharge = cancelationCharge;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getTotalSavings() {
        return totalSavings;
    }

    public void setTotalSavings(Integer totalSavings) {
        this.totalSavings = totalSavings;
    }

    public Integer getTaxes() {
        return taxes;
    }

    public void setTaxes(Integer taxes) {
        this.taxes = taxes;
    }

    /**
     * Returns 0.0f when no rating was supplied, because the primitive field cannot hold null.
     */
    public float getRating() {
        return rating;
    }

    /**
     * An int argument such as setRating(4) resolves to this overload, because Java prefers
     * widening int to float over boxing to Integer.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Chosen only for arguments already typed Integer. The value is unboxed and widened to float,
     * so 4 becomes 4.0f. A null argument throws NullPointerException during unboxing.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * Returns Object here, while RideFinishModel types the same key as String. A numeric id from
     * JSON comes back as a Double such as 42.0, not as "42".
     */
    public Object getTravelerUniqueId() {
        return travelerUniqueId;
    }

    public void setTravelerUniqueId(Object travelerUniqueId) {
        this.travelerUniqueId = travelerUniqueId;
    }

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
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

    /**
     * Returns the stored BookingFare reference itself, so changes made through it show up in this
     * object and in anything serialized from it afterwards.
     */
    public BookingFare getBookingFare() {
        return bookingFare;
    }

    public void setBookingFare(BookingFare bookingFare) {
        this.bookingFare = bookingFare;
    }

    public String getPaymentUniqueId() {
        return paymentUniqueId;
    }

    /**
     * A plain assignment like every setter here. Nothing links paymentUniqueId to paymentStatus or
     * paymentMode, so updating one leaves the others unchanged.
     */
    public void setPaymentUniqueId(String paymentUniqueId) {
        this.paymentUniqueId = paymentUniqueId;
    }

}
