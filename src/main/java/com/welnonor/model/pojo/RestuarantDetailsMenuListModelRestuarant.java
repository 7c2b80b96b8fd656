/*
 * Maps a JSON object for one merchant onto a merchant id, three untyped discount values and a list
 * of CategoryListRestuarant entries, with @SerializedName linking each JSON key to its field.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestuarantDetailsMenuListModelRestuarant {

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    /**
     * The wire key "discount_restuarant" feeds the field named discount. All three discount values
     * are Object, so a number arrives as a Double and a string as a String, and callers must check
     * which before using it.
     */
    @SerializedName("discount_restuarant")
    @Expose
    private Object discount;

    @SerializedName("discountType")
    @Expose
    private Object discountType;

    @SerializedName("maximumDiscount")
    @Expose
    private Object maximumDiscount;


    /**
     * The JSON key is "categoryList" even though the field and its accessors carry a different
     * name. A missing key leaves the list null, not empty.
     */
    @SerializedName("categoryList")
    @Expose
    private List<CategoryListRestuarant> categoryListRestuarant = null;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Object discountType) {
        this.discountType = discountType;
    }

    public Object getMaximumDiscount() {
        return maximumDiscount;
    }

    public void setMaximumDiscount(Object maximumDiscount) {
        this.maximumDiscount = maximumDiscount;
    }

    public List<CategoryListRestuarant> getCategoryListRestuarant() {
        return categoryListRestuarant;
    }

    public void setCategoryListRestuarant(List<CategoryListRestuarant> categoryListRestuarant) {
        this.categoryListRestuarant = categoryListRestuarant;
    }
}
