/*
 * Gson model for one business category: an Integer id, a category name, and a merchant id and
 * icon, both untyped.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BussinessCategory {

    /**
     * A boxed Integer, so an absent key gives null rather than 0; unbox it only after a null
     * check.
     */
    @SerializedName("businessId")
    @Expose
    private Integer businessId;
    @SerializedName("businessCategory")
    @Expose
    private String businessCategory;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    /**
     * The icon is untyped: a JSON string arrives as a String and an object as a Gson map, so check
     * with instanceof before casting.
     */
    @SerializedName("businessCategoryIcon")
    @Expose
    private Object businessCategoryIcon;

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getBusinessCategoryIcon() {
        return businessCategoryIcon;
    }

    public void setBusinessCategoryIcon(Object businessCategoryIcon) {
        this.businessCategoryIcon = businessCategoryIcon;
    }

}
