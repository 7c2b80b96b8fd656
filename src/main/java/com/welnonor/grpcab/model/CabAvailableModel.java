/*
 * Describes one driver and cab entry as Gson reads it from JSON, pairing driver identity and
 * position with the vehicle's name, number, colour, type and seat count. Fields are private and
 * reached only through plain getters and setters that neither validate nor convert, so the object
 * mirrors the payload exactly. Every field is a boxed or reference type, so any key the server
 * omits comes back null, and callers reading distance or totalSeat must null-check before
 * unboxing. The JSON keys are fixed by @SerializedName, so renaming a Java field does not change
 * the wire name.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabAvailableModel {

    @SerializedName("driverCurrentLocationUniqueId")
    @Expose
    private String driverCurrentLocationUniqueId;
    @SerializedName("driverUniqueId")
    @Expose
    private String driverUniqueId;
    /**
     * Coordinates are held as text, not numbers, so a caller that computes with them must parse
     * them first. For example, "22.57" through Double.parseDouble gives 22.57, while a blank or
     * null value throws at that point rather than during JSON reading.
     */
    @SerializedName("driverLatitude")
    @Expose
    private String driverLatitude;
    @SerializedName("driverLongitude")
    @Expose
    private String driverLongitude;
    /**
     * Unlike the coordinates, distance is read as a number, so a non-numeric value fails the whole
     * parse rather than being kept as text.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;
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
    @SerializedName("cabModal")
    @Expose
    private String cabModal;
    @SerializedName("cabImage")
    @Expose
    private String cabImage;
    @SerializedName("cabNumber")
    @Expose
    private String cabNumber;
    @SerializedName("cabColor")
    @Expose
    private String cabColor;
    @SerializedName("vehicleType")
    @Expose
    private String vehicleType;
    @SerializedName("vehicleTypeUniqueId")
    @Expose
    private String vehicleTypeUniqueId;
    /**
     * totalSeat is an Integer, so a fractional JSON value such as 4.5 fails to parse, while an
     * absent key leaves it null.
     */
    @SerializedName("totalSeat")
    @Expose
    private Integer totalSeat;
    /**
     * Typed Object, so its Java type depends on the JSON: a string becomes String, a number
     * Double, an object a map and an array a list. Code reading it must test the type before
     * casting; the same holds for internalCondication below.
     */
    @SerializedName("externalCondication")
    @Expose
    private Object externalCondication;
    @SerializedName("internalCondication")
    @Expose
    private Object internalCondication;

    public String getDriverCurrentLocationUniqueId() {
        return driverCurrentLocationUniqueId;
    }

    public void setDriverCurrentLocationUniqueId(String driverCurrentLocationUniqueId) {
        this.driverCurrentLocationUniqueId = driverCurrentLocationUniqueId;
    }

    public String getDriverUniqueId() {
        return driverUniqueId;
    }

    public void setDriverUniqueId(String driverUniqueId) {
        this.driverUniqueId = driverUniqueId;
    }

    public String getDriverLatitude() {
        return driverLatitude;
    }

    public void setDriverLatitude(String driverLatitude) {
        this.driverLatitude = driverLatitude;
    }

    public String getDriverLongitude() {
        return driverLongitude;
    }

    public void setDriverLongitude(String driverLongitude) {
        this.driverLongitude = driverLongitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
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

    public String getCabImage() {
        return cabImage;
    }

    public void setCabImage(String cabImage) {
        this.cabImage = cabImage;
    }

    public String getCabNumber() {
        return cabNumber;
    }

    public void setCabNumber(String cabNumber) {
        this.cabNumber = cabNumber;
    }

    public String getCabColor() {
        return cabColor;
    }

    public void setCabColor(String cabColor) {
        this.cabColor = cabColor;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeUniqueId() {
        return vehicleTypeUniqueId;
    }

    public void setVehicleTypeUniqueId(String vehicleTypeUniqueId) {
        this.vehicleTypeUniqueId = vehicleTypeUniqueId;
    }

    public Integer getTotalSeat() {
        return totalSeat;
    }

    public void setTotalSeat(Integer totalSeat) {
        this.totalSeat = totalSeat;
    }

    public Object getExternalCondication() {
        return externalCondication;
    }

    public void setExternalCondication(Object externalCondication) {
        this.externalCondication = externalCondication;
    }

    public Object getInternalCondication() {
        return internalCondication;
    }

    public void setInternalCondication(Object internalCondication) {
        this.internalCondication = internalCondication;
    }

}
