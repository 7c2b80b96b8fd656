/*
 * Wraps the shopping-list response. The data list holds ShoppingListModel groups, each naming a
 * category and holding its own products.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.ShoppingListModel;

import java.util.List;

public class ShoppingListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if data is missing from the reply.
     */
    @SerializedName("data")
    @Expose
    private List<ShoppingListModel> data;

    public String getStatus() {
        return status;
    }

    public List<ShoppingListModel> getData() {
        return data;
    }

}
