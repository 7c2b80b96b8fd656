/*
 * Gson-mapped payload for one delivery task. It carries the delivery person's id, the member id,
 * the order number, the task id, a delivery status string, coordinates as strings, and receipt
 * data. Every field is annotated with @Expose, so all of them are kept even by a Gson instance
 * built to exclude fields without that annotation.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptModel {

    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("orderNumber")
    @Expose
    private Object orderNumber;
    @SerializedName("taskId")
    @Expose
    private Integer taskId;
    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;
    /**
     * The coordinates travel as text with no range or format check here, so a value such as
     * "12.97" must be parsed by the caller.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The receipt and receiptImage fields accept any JSON value; a nested object arrives as a map
     * rather than a typed class.
     */
    @SerializedName("receipt")
    @Expose
    private Object receipt;
    @SerializedName("receiptImage")
    @Expose
    private Object receiptImage;

    public Object getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Object getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(Object memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Object getReceipt() {
        return receipt;
    }

    public void setReceipt(Object receipt) {
        this.receipt = receipt;
    }

    public Object getReceiptImage() {
        return receiptImage;
    }

    public void setReceiptImage(Object receiptImage) {
        this.receiptImage = receiptImage;
    }

}
