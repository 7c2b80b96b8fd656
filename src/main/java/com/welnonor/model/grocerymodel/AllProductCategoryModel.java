/*
 * Wraps a category response: Gson fills categories with AllProductCategory items from the
 * categories key, while quantities and addOns are untyped Objects whose runtime type follows the
 * JSON.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProductCategoryModel {
    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("categories")
    @Expose
    private List<AllProductCategory> categories = null;
    @SerializedName("quantities")
    @Expose
    private Object quantities;
    @SerializedName("addOns")
    @Expose
    private Object addOns;

    public List<AllProductCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<AllProductCategory> categories) {
        this.categories = categories;
    }

    public Object getQuantities() {
        return quantities;
    }

    public void setQuantities(Object quantities) {
        this.quantities = quantities;
    }

    public Object getAddOns() {
        return addOns;
    }

    public void setAddOns(Object addOns) {
        this.addOns = addOns;
    }

}
