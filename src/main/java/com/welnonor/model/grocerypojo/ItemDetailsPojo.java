/*
 * Wraps an item-details response whose data is a single ItemDetailsModel object, not a list. Gson
 * fills it along with the status string.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.ItemDetailsModel;

public class ItemDetailsPojo {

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
     * Null if the reply has no data object.
     */
    @SerializedName("data")
    @Expose
    private ItemDetailsModel data;

    public String getStatus() {
        return status;
    }

    public ItemDetailsModel getData() {
        return data;
    }

}
