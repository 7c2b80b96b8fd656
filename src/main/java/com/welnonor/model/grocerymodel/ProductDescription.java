package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One description row of a grocery product (ItemDetailsModel, Product, MyShopingProduct), shaped like the global mall one.
 */
public class ProductDescription {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

}
