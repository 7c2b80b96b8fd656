/*
 * Describes one delivery task for an order, as Gson maps it from JSON. It holds the customer's
 * contact and address, the payment mode and status, amounts, coordinates, the time slot and dates,
 * and a list of BusinessDetail entries. Each accessor plainly reads or replaces one field.
 * Coordinates and the order date stay as text, and the time-slot and delivery-date fields are
 * Object, so any parsing or type check falls to the caller.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDeliveryTask {

    /**
     * The JSON key is spelled deliveryTraskId and must match the incoming key exactly; any other
     * spelling in the annotation would leave this field null after parsing.
     */
    @SerializedName("deliveryTraskId")
    @Expose
    private Integer deliveryTraskId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    /**
     * Object-typed, so its runtime class depends on the JSON value, as explained for the time-slot
     * fields below.
     */
    @SerializedName("customerMobile")
    @Expose
    private Object customerMobile;
    @SerializedName("customerAddress")
    @Expose
    private String customerAddress;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * A boxed Double, so a missing key gives null, and auto-unboxing it in arithmetic then throws
     * NullPointerException; the same holds for orderAmount.
     */
    @SerializedName("collectingAmount")
    @Expose
    private Double collectingAmount;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;
    /**
     * Kept as a String; a caller needing a number must parse it. For example,
     * Double.parseDouble("12.5") gives 12.5, while a null value throws NullPointerException and a
     * non-numeric one throws NumberFormatException.
     */
    @SerializedName("customerAddressLatitude")
    @Expose
    private String customerAddressLatitude;
    @SerializedName("customerAddressLongitude")
    @Expose
    private String customerAddressLongitude;
    @SerializedName("orderAmount")
    @Expose
    private Double orderAmount;
    /**
     * Text as received; no date format is parsed or checked here.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    /**
     * Null until Gson finds the key, so iterate only after a null check.
     */
    @SerializedName("businessDetails")
    @Expose
    private List<BusinessDetail> businessDetails = null;
    /**
     * These Object fields take whatever JSON value came: a string stays a String, a number becomes
     * a Double, and null stays null. Use String.valueOf or an instanceof check rather than a blind
     * cast.
     */
    @SerializedName("timeSlotFrom")
    @Expose
    private Object timeSlotFrom;
    @SerializedName("timeSlotTo")
    @Expose
    private Object timeSlotTo;
    @SerializedName("orderdeliveryDate")
    @Expose
    private Object orderdeliveryDate;
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;

    /**
     * The accessor keeps the same spelling as the field, so callers use getDeliveryTraskId.
     */
    public Integer getDeliveryTraskId() {
        return deliveryTraskId;
    }

    public void setDeliveryTraskId(Integer deliveryTraskId) {
        this.deliveryTraskId = deliveryTraskId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Object getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(Object customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Double getCollectingAmount() {
        return collectingAmount;
    }

    public void setCollectingAmount(Double collectingAmount) {
        this.collectingAmount = collectingAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getCustomerAddressLatitude() {
        return customerAddressLatitude;
    }

    public void setCustomerAddressLatitude(String customerAddressLatitude) {
        this.customerAddressLatitude = customerAddressLatitude;
    }

    public String getCustomerAddressLongitude() {
        return customerAddressLongitude;
    }

    public void setCustomerAddressLongitude(String customerAddressLongitude) {
        this.customerAddressLongitude = customerAddressLongitude;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BusinessDetail> getBusinessDetails() {
        return businessDetails;
    }

    public void setBusinessDetails(List<BusinessDetail> businessDetails) {
        this.businessDetails = businessDetails;
    }

    public Object getTimeSlotFrom() {
        return timeSlotFrom;
    }

    public void setTimeSlotFrom(Object timeSlotFrom) {
        this.timeSlotFrom = timeSlotFrom;
    }

    public Object getTimeSlotTo() {
        return timeSlotTo;
    }

    public void setTimeSlotTo(Object timeSlotTo) {
        this.timeSlotTo = timeSlotTo;
    }

    public Object getOrderdeliveryDate() {
        return orderdeliveryDate;
    }

    public void setOrderdeliveryDate(Object orderdeliveryDate) {
        this.orderdeliveryDate = orderdeliveryDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

}
