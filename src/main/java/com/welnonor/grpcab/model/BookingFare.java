/*
 * Holds one fare record that Gson fills from JSON, with each private field bound to the key named
 * in its @SerializedName. The getters and setters are the only way in or out. No method computes
 * or checks anything, so every value is whatever the JSON carried. A key missing from the payload
 * leaves its field null rather than zero, because every field is a boxed or reference type.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingFare {

    @SerializedName("bookingFareUniqueId")
    @Expose
    private String bookingFareUniqueId;
    /**
     * Typed Object rather than String, so Gson picks the runtime type from the JSON: a string
     * gives String, a number gives Double, an object gives a map, and null stays null. Callers
     * must check the type before casting.
     */
    @SerializedName("cabBookingUniqueId")
    @Expose
    private Object cabBookingUniqueId;
    @SerializedName("bookingMode")
    @Expose
    private String bookingMode;
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;
    @SerializedName("totalWaitingTime")
    @Expose
    private Integer totalWaitingTime;
    @SerializedName("totalTravelTime")
    @Expose
    private Integer totalTravelTime;
    @SerializedName("totalTollGets")
    @Expose
    private Integer totalTollGets;

    public String getBookingFareUniqueId() {
        return bookingFareUniqueId;
    }

    public void setBookingFareUniqueId(String bookingFareUniqueId) {
        this.bookingFareUniqueId = bookingFareUniqueId;
    }

    public Object getCabBookingUniqueId() {
        return cabBookingUniqueId;
    }

    public void setCabBookingUniqueId(Object cabBookingUniqueId) {
        this.cabBookingUniqueId = cabBookingUniqueId;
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

}
