/*
 * Holds a listing response whose two lists Gson fills from the keys "SubSubCategories" and
 * "products"; either stays null when its key is missing.
 */
package com.welnonor.model.grocerypojo;

import com.welnonor.model.grocerymodel.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryProductSubListingClickListPojo {

    /**
     * The JSON key starts with a capital S; Object elements arrive as generic Maps or values.
     */
    @SerializedName("SubSubCategories")
    @Expose
    private List<Object> subSubCategories = null;
    @SerializedName("products")
    @Expose
    private List<Product> products = null;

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
