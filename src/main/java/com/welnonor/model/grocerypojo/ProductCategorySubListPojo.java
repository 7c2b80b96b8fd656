/*
 * Gson model pairing a product sub-category with its parent category id, its name text and an
 * image name, all kept as strings. The accessors only read and write the fields, with no checks.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategorySubListPojo {

    /**
     * Both ids are Strings, so Gson keeps numeric ids from the JSON as text, and comparisons must
     * use equals rather than ==.
     */
    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    @SerializedName("productCategoryId")
    @Expose
    private String productCategoryId;
    /**
     * The JSON key is "productsubCategory" with a lowercase "s", and the getter and setter keep
     * that spelling; the annotation string must match the server key exactly.
     */
    @SerializedName("productsubCategory")
    @Expose
    private String productsubCategory;
    @SerializedName("subimageName")
    @Expose
    private String subimageName;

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
