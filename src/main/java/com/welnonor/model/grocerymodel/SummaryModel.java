/*
 * Groups the parts of an order summary that Gson reads from one JSON object. These are the
 * delivery address, payment details, delivery time and order status as nested typed objects, plus
 * an untyped rating list. Each getter returns exactly what was set or parsed, and any part absent
 * from the JSON stays null.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryModel {
    @SerializedName("userDeliveryAddress")
    @Expose
    private UserDeliveryAddress userDeliveryAddress;
    @SerializedName("paymentDetails")
    @Expose
    private PaymentDetails paymentDetails;
    @SerializedName("deliveryTime")
    @Expose
    private DeliveryTime deliveryTime;
    @SerializedName("orderStatus")
    @Expose
    private OrderStatus orderStatus;
    /**
     * Bound to the JSON key "orderRating" while the field and its accessors use the name
     * orderRation. Its element type is Object, so Gson fills it with Maps, Lists, Doubles or
     * Strings depending on the JSON.
     */
    @SerializedName("orderRating")
    @Expose
    private List<Object> orderRation = null;

    public List<Object> getOrderRation() {
        return orderRation;
    }

    public void setOrderRation(List<Object> orderRation) {
        this.orderRation = orderRation;
    }

    public DeliveryTime getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(DeliveryTime deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public UserDeliveryAddress getUserDeliveryAddress() {
        return userDeliveryAddress;
    }

    public void setUserDeliveryAddress(UserDeliveryAddress userDeliveryAddress) {
        this.userDeliveryAddress = userDeliveryAddress;
    }
}
