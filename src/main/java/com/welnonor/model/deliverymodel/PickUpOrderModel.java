/*
 * Holds the values of a pick-up step for a delivery task, bound to JSON keys through Gson. These
 * are the person and member ids, a latitude and longitude as text, a receipt and receipt image as
 * text, the order number, the task id and a delivery status. The accessors only read or replace
 * fields.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickUpOrderModel {
    /**
     * Object here, while the details models use String for this key. Storing a String into it
     * works, but reading it back as a String needs a cast or String.valueOf.
     */
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Both are stored as plain Strings; nothing here checks their format or length.
     */
    @SerializedName("receipt")
    @Expose
    private String receipt;
    @SerializedName("receiptImage")
    @Expose
    private String receiptImage;
    /**
     * If this object is turned into JSON by a default Gson, null fields such as an unset
     * orderNumber or taskId are left out of the output instead of being written as null.
     */
    @SerializedName("orderNumber")
    @Expose
    private Object orderNumber;
    @SerializedName("taskId")
    @Expose
    private Integer taskId;
    @SerializedName("deliveryStatus")
    @Expose
    private String deliveryStatus;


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

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getReceiptImage() {
        return receiptImage;
    }

    public void setReceiptImage(String receiptImage) {
        this.receiptImage = receiptImage;
    }

}
