/*
 * Holds the payment summary of one order as Gson reads it. Every amount is kept as a String rather
 * than a number.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {

    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("orderItems")
    @Expose
    private String orderItems;
    /**
     * itemAmount, deliveryCharges and totalAmount are not checked against each other here. Any sum
     * must parse them first, and a JSON number arrives as its text.
     */
    @SerializedName("itemAmount")
    @Expose
    private String itemAmount;
    @SerializedName("deliveryCharges")
    @Expose
    private String deliveryCharges;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getOrderItems() {
        return orderItems;
    }

    public String getItemAmount() {
        return itemAmount;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

}
