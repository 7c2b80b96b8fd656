/*
 * Describes one product category as Gson reads it. It holds a name, an image file name, a
 * packaging charge and a nested list of ProductCategorySubListPojo sub-categories.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCategoryAllPojo {

    @SerializedName("productCategoryId")
    @Expose
    private String productCategoryId;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    /**
     * This is a primitive double, so a missing charge reads as 0.0.
     */
    @SerializedName("packagingCharge")
    @Expose
    private double packagingCharge;
    /**
     * Null rather than empty when productSubCat is missing from the JSON.
     */
    @SerializedName("productSubCat")
    @Expose
    private List<ProductCategorySubListPojo> productSubCat;

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getImageName() {
        return imageName;
    }

    public double getPackagingCharge() {
        return packagingCharge;
    }

    public List<ProductCategorySubListPojo> getProductSubCat() {
        return productSubCat;
    }

}
