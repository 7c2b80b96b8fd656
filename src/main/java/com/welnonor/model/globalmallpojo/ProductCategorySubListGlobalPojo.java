/*
 * Holds one product sub-category entry read from JSON by Gson: each field is bound to a JSON key
 * through @SerializedName, and the getters and setters only read and write those fields, with no
 * checks. Every field is a String, so a missing key leaves null.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategorySubListGlobalPojo {
    /**
     * The Java name differs from the JSON key because the value comes from
     * productCategoryUniqueId, so renaming the field leaves parsing unchanged while changing the
     * annotation changes which key is read.
     */
    @SerializedName("productCategoryUniqueId")
    @Expose
    private String productCategoryId;
    @SerializedName("productsubCategory")
    @Expose
    private String productsubCategory;
    @SerializedName("subimageName")
    @Expose
    private String subimageName;
    @SerializedName("productSubCategoryUniqueId")
    @Expose
    private String productSubCategoryId;

    public String getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductsubCategory() {
        return productsubCategory;
    }

    public void setProductsubCategory(String productsubCategory) {
        this.productsubCategory = productsubCategory;
    }

    public String getSubimageName() {
        return subimageName;
    }

    public void setSubimageName(String subimageName) {
        this.subimageName = subimageName;
    }
}
