/*
 * Binds a single orderStatus string from JSON via Gson; it is null if the key is absent.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatus {

    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

}
