/*
 * Wraps a restaurant transaction reply: message and status strings, with data bound into a single
 * RestaurantTransactionPojo object.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.pojo.RestaurantTransactionPojo;

public class RestaurantTransactionModel {

    /**
     * data must be a JSON object here; an array under that key fails to bind.
     */
    @SerializedName("data")
    @Expose
    private RestaurantTransactionPojo data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public RestaurantTransactionPojo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
