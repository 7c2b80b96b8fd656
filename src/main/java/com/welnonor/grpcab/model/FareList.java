/*
 * Holds one fare line from JSON, a type label, a fare and a kmMin value, stored as read through
 * plain accessors. fare and kmMin are Integers, so an absent key gives null and a fractional value
 * such as 12.5 fails the parse.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareList {

    @SerializedName("fareType")
    @Expose
    private String fareType;
    @SerializedName("fare")
    @Expose
    private Integer fare;
    @SerializedName("kmMin")
    @Expose
    private Integer kmMin;

    public Integer getFare() {
        return fare;
    }

    public void setFare(Integer fare) {
        this.fare = fare;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public Integer getKmMin() {
        return kmMin;
    }

    public void setKmMin(Integer kmMin) {
        this.kmMin = kmMin;
    }

}
