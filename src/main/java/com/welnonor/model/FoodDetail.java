/*
 * Binds one food line of an order: name, type, items and total, each as a string that callers must
 * parse before any arithmetic.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodDetail {

    @SerializedName("foodName")
    @Expose
    private String foodName;

    @SerializedName("foodType")
    @Expose
    private String foodType;

    @SerializedName("items")
    @Expose
    private String items;

    /**
     * A missing totalAmount key leaves null rather than zero.
     */
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    public String getFoodName() {
        return foodName;
    }

    public String getFoodType() {
        return foodType;
    }

    public String getItems() {
        return items;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
