/*
 * Describes one order entry as Gson maps it from a JSON object, with a plain accessor pair for
 * each key. Amounts are boxed Doubles and counts boxed Integers, so every field is null when its
 * key is missing and must be null-checked before arithmetic. Dates and times arrive as unparsed
 * Strings, and nothing here converts or validates them.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YourOrderModel {

    @SerializedName("orderProductId")
    @Expose
    private String orderProductId;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    /**
     * Boxed Double: a JSON number such as 249.5 is stored as 249.5. A missing key leaves null, and
     * unboxing it, as in itemTotal + 10, throws NullPointerException.
     */
    @SerializedName("itemTotal")
    @Expose
    private Double itemTotal;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    /**
     * Boxed count, null when absent rather than 0.
     */
    @SerializedName("totalItemCount")
    @Expose
    private Integer totalItemCount;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * Kept as the raw JSON string; any date parsing or formatting is left to the caller.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    /**
     * Raw string like orderDate, stored separately from it, with no combined date-time value built
     * here.
     */
    @SerializedName("orderTime")
    @Expose
    private String orderTime;
    /**
     * totalAmount, totalSavings and paybalAmount are stored independently. With totalAmount 300.0
     * and totalSavings 50.0, nothing here computes or checks a payable 250.0.
     */
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("totalSavings")
    @Expose
    private Double totalSavings;
    /**
     * Read from the key spelled "paybalAmount"; the JSON key, field and accessors all use that
     * spelling, so keep them matched.
     */
    @SerializedName("paybalAmount")
    @Expose
    private Double paybalAmount;
    /**
     * Numeric status, separate from the String orderStatus field; both are copied as received with
     * no mapping between them.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Object type, so Gson stores a Map for a JSON object, a List for an array, or null for JSON
     * null.
     */
    @SerializedName("orderProductRating")
    @Expose
    private Object orderProductRating;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns null when the JSON lacked itemTotal.
     */
    public Double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(Double itemTotal) {
        this.itemTotal = itemTotal;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(Integer totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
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

    public Double getPaybalAmount() {
        return paybalAmount;
    }

    public void setPaybalAmount(Double paybalAmount) {
        this.paybalAmount = paybalAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getOrderProductRating() {
        return orderProductRating;
    }

    public void setOrderProductRating(Object orderProductRating) {
        this.orderProductRating = orderProductRating;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

}
