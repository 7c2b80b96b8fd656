/*
 * Gson maps a coupon's name, id and discount from JSON; fields missing from the JSON stay null, so
 * getDiscount can return null.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponListModel {

    @SerializedName("couponName")
    @Expose
    private String couponName;
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("couponId")
    @Expose
    private String couponId;

    public String getCouponName() {
        return couponName;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getCouponId() {
        return couponId;
    }

}
