/*
 * Groups the shopping-list products of one category. Gson reads the category name and a list of
 * MyShopingProduct under the myShopingProducts key.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingListModel {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Null if the key is absent.
     */
    @SerializedName("myShopingProducts")
    @Expose
    private List<MyShopingProduct> myShopingProducts;

    public String getCategoryName() {
        return categoryName;
    }

    public List<MyShopingProduct> getMyShopingProducts() {
        return myShopingProducts;
    }

}
