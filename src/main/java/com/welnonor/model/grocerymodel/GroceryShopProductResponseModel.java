/*
 * Holds a shop product listing parsed by Gson: products becomes a list of Product, and
 * SubSubCategories is read from its capitalised JSON key.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroceryShopProductResponseModel {
    @SerializedName("products")
    @Expose
    private List<Product> products = null;
    /**
     * Elements are untyped, so with Gson's defaults each JSON object arrives as a map rather than
     * a typed class.
     */
    @SerializedName("SubSubCategories")
    @Expose
    private List<Object> subSubCategories = null;

    public List<Object> getSubSubCategories() {
        return subSubCategories;
    }

    public void setSubSubCategories(List<Object> subSubCategories) {
        this.subSubCategories = subSubCategories;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

}
