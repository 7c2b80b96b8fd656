/*
 * Holds one coupon as Gson reads it from JSON. Each private field is bound by its @SerializedName
 * key, and the class has no setters, so values come only from deserialization.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferActivityModel {

    @SerializedName("couponName")
    @Expose
    private String couponName;
    @SerializedName("discount")
    @Expose
    private double discount;
    @SerializedName("couponId")
    @Expose
    private String couponId;

    public String getCouponName() {
        return couponName;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCouponId() {
        return couponId;
    }

}
