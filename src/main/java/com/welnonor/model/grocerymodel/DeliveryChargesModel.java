/*
 * Holds the delivery charge read from the deliveryCharge key; as a Double it is null when the key
 * is missing, and unboxing that null into a double throws NullPointerException.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryChargesModel {
    @SerializedName("deliveryCharge")
    @Expose
    private Double deliveryCharge;

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

}
