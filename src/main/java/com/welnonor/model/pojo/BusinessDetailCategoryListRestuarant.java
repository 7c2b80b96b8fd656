/*
 * Gson model for one business detail category: a boxed Integer id and a category name string.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessDetailCategoryListRestuarant {

    /**
     * As an Integer rather than an int, the id stays null when the key is missing or null, and
     * unboxing it into an int then throws NullPointerException.
     */
    @SerializedName("businessDetailCategoryId")
    @Expose
    private Integer businessDetailCategoryId;
    @SerializedName("businessDetailCategory")
    @Expose
    private String businessDetailCategory;

    public Integer getBusinessDetailCategoryId() {
        return businessDetailCategoryId;
    }

    public void setBusinessDetailCategoryId(Integer businessDetailCategoryId) {
        this.businessDetailCategoryId = businessDetailCategoryId;
    }

    public String getBusinessDetailCategory() {
        return businessDetailCategory;
    }

    public void setBusinessDetailCategory(String businessDetailCategory) {
        this.businessDetailCategory = businessDetailCategory;
    }

}
