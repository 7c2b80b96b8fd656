/*
 * Gson target for one grocery item, holding inventory id, name, brand and image strings plus lists
 * of ProductVariety and ProductDescription from this package.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemDetailsModel {

    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * Each list is null when its key is absent and empty for [], so check for null before
     * iterating.
     */
    @SerializedName("productVarieties")
    @Expose
    private List<ProductVariety> productVarieties;
    /**
     * Declared as a list, so a single JSON object under productDescription makes Gson's parse
     * fail.
     */
    @SerializedName("productDescription")
    @Expose
    private List<ProductDescription> productDescription;

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public String getProductName() {
        return productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImage1Name() {
        return image1Name;
    }

    public List<ProductVariety> getProductVarieties() {
        return productVarieties;
    }

    public List<ProductDescription> getProductDescription() {
        return productDescription;
    }

}
