/*
 * Holds one finished-ride JSON record and maps each Java field to a fixed JSON key so Gson can
 * read it into an instance or write one out. Gson reads and writes the private fields directly.
 * Other code then uses the getters and setters, which store and return values with no checks or
 * conversion. Every field is a reference type, so any key missing from the JSON leaves its field
 * null, and a caller that unboxes a Double or Integer must check for that first.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one, which Gson can use to
 * build an instance before it assigns the fields.
 */
public class RideFinishModel {

    @SerializedName("bookingFareUniqueID")
    @Expose
    private String bookingFareUniqueID;
    @SerializedName("cabDrivermapperUniqueId")
    @Expose
    private String cabDrivermapperUniqueId;
    @SerializedName("paymentUniqueId")
    @Expose
    private String paymentUniqueId;
    @SerializedName("bookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives. A string stays a String, and a
     * number becomes a Double under Gson's defaults, so 7 reads back as 7.0. An object becomes a
     * map and an array becomes a list, so callers must test the type with instanceof before
     * casting.
     */
    @SerializedName("runningStatus")
    @Expose
    private Object runningStatus;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * Coordinates are kept as text. Gson also accepts a bare JSON number for a String field and
     * keeps its digits, so both 28.61 and "28.61" read back as the String "28.61". Callers must
     * parse the value before doing arithmetic.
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
    @SerializedName("pikupGPSLocation")
    @Expose
    private String pikupGPSLocation;
    @SerializedName("pikuplat")
    @Expose
    private String pikuplat;
    @SerializedName("pikuplon")
    @Expose
    private String pikuplon;
    @SerializedName("bookingMode")
    @Expose
    private String bookingMode;
    /**
     * A boxed Double rather than double, so a missing or null key leaves null instead of 0.0. An
     * expression such as getTotalDistance() * rate then throws NullPointerException unless it is
     * checked first.
     */
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;
    /**
     * Gson reads Integer fields with an integer parser. A JSON value of 12 or 12.0 is accepted as
     * 12, but 12.5 makes the whole parse throw instead of truncating. The same holds for the other
     * Integer fields below, such as totalTravelTime, totalTollGets and status.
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
     * The charge and total fields in this class are Double. TripDetailsModel maps the same keys,
     * such as rideFare, waitingCharge, mcdCharge and taxes, to Integer. Copying a value across
     * therefore needs an explicit conversion such as intValue(), which drops the fraction, so
     * 120.75 becomes 120.
     */
    @SerializedName("rideFare")
    @Expose
    private Double rideFare;
    @SerializedName("waitingCharge")
    @Expose
    private Double waitingCharge;
    @SerializedName("tollGetsFare")
    @Expose
    private Double tollGetsFare;
    @SerializedName("mcdCharge")
    @Expose
    private Double mcdCharge;
    @SerializedName("extraChrges")
    @Expose
    private Double extraChrges;
    @SerializedName("discountUniqueId")
    @Expose
    private String discountUniqueId;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Kept as the raw JSON text, since no date parsing happens in this class; any format check is
     * left to the caller.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("travelerUniqueId")
    @Expose
    private String travelerUniqueId;
    @SerializedName("cabBookingUniqueId")
    @Expose
    private String cabBookingUniqueId;
    @SerializedName("cabBookingNumber")
    @Expose
    private String cabBookingNumber;
    @SerializedName("liveSearchUniqueId")
    @Expose
    private String liveSearchUniqueId;
    @SerializedName("driverUniqueId")
    @Expose
    private String driverUniqueId;
    @SerializedName("discountType")
    @Expose
    private String discountType;
    @SerializedName("discountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("taxes")
    @Expose
    private Double taxes;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("totalSavings")
    @Expose
    private Double totalSavings;
    @SerializedName("roundOff")
    @Expose
    private Double roundOff;
    /**
     * Like runningStatus, this is an Object. A JSON string stays a String, but a numeric id
     * arrives as a Double, so calling toString() on an id sent as 1234 gives "1234.0".
     */
    @SerializedName("transactionUniqueId")
    @Expose
    private Object transactionUniqueId;

    /**
     * Each accessor in this class is a plain read or write of its field with no validation,
     * copying or default. A setter accepts null, and the matching getter then returns null.
     */
    public String getDriverUniqueId() {
        return driverUniqueId;
    }

    public void setDriverUniqueId(String driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

    public String getCabBookingUniqueId() {
        return cabBookingUniqueId;
    }

    public void setCabBookingUniqueId(String cabBookingUniqueId) {
        this.cabBookingUniqueId = cabBookingUniqueId;
    }

    public String getCabBookingNumber() {
        return cabBookingNumber;
    }

    public void setCabBookingNumber(String cabBookingNumber) {
        this.cabBookingNumber = cabBookingNumber;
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

    public String getCabDrivermapperUniqueId() {
        return cabDrivermapperUniqueId;
    }

    public void setCabDrivermapperUniqueId(String cabDrivermapperUniqueId) {
        this.cabDrivermapperUniqueId = cabDrivermapperUniqueId;
    }

    public String getBookingFareUniqueID() {
        return bookingFareUniqueID;
    }

    public void setBookingFareUniqueID(String bookingFareUniqueID) {
        this.bookingFareUniqueID = bookingFareUniqueID;
    }

    public String getPaymentUniqueId() {
        return paymentUniqueId;
    }

    public void setPaymentUniqueId(String paymentUniqueId) {
        this.paymentUniqueId = paymentUniqueId;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Returns the object exactly as Gson stored it. Code that compares it with a status string
     * must first confirm it is a String, because equals between a Double and a String is always
     * false.
     */
    public Object getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(Object runningStatus) {
        this.runningStatus = runningStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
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

    public String getPikupGPSLocation() {
        return pikupGPSLocation;
    }

    public void setPikupGPSLocation(String pikupGPSLocation) {
        this.pikupGPSLocation = pikupGPSLocation;
    }

    public String getPikuplat() {
        return pikuplat;
    }

    public void setPikuplat(String pikuplat) {
        this.pikuplat = pikuplat;
    }

    public String getPikuplon() {
        return pikuplon;
    }

    public void setPikuplon(String pikuplon) {
        this.pikuplon = pikuplon;
    }

    public String getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }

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

    public Double getRideFare() {
        return rideFare;
    }

    public void setRideFare(Double rideFare) {
        this.rideFare = rideFare;
    }

    public Double getWaitingCharge() {
        return waitingCharge;
    }

    public void setWaitingCharge(Double waitingCharge) {
        this.waitingCharge = waitingCharge;
    }

    public Double getTollGetsFare() {
        return tollGetsFare;
    }

    public void setTollGetsFare(Double tollGetsFare) {
        this.tollGetsFare = tollGetsFare;
    }

    public Double getMcdCharge() {
        return mcdCharge;
    }

    public void setMcdCharge(Double mcdCharge) {
        this.mcdCharge = mcdCharge;
    }

    public Double getExtraChrges() {
        return extraChrges;
    }

    public void setExtraChrges(Double extraChrges) {
        this.extraChrges = extraChrges;
    }

    public String getDiscountUniqueId() {
        return discountUniqueId;
    }

    public void setDiscountUniqueId(String discountUniqueId) {
        this.discountUniqueId = discountUniqueId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getTaxes() {
        return taxes;
    }

    public void setTaxes(Double taxes) {
        this.taxes = taxes;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalSavings() {
        return totalSavings;
    }

    public void setTotalSavings(Double totalSavings) {
        this.totalSavings = totalSavings;
    }

    public Double getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(Double roundOff) {
        this.roundOff = roundOff;
    }

    public Object getTransactionUniqueId() {
        return transactionUniqueId;
    }

    /**
     * Accepts any object. When Gson serializes an Object field it uses the value's runtime type,
     * so a map stored here is written back as a nested JSON object and a String as a JSON string.
     */
    public void setTransactionUniqueId(Object transactionUniqueId) {
        this.transactionUniqueId = transactionUniqueId;
    }

}
