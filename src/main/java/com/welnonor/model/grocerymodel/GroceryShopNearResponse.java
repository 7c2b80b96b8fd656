/*
 * Gson target wrapping a list of GroceryShopNearModel shops under data, beside the code, status
 * and message strings.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroceryShopNearResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<GroceryShopNearModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the data key is absent, and empty when the reply sends an empty array.
     */
    public List<GroceryShopNearModel> getData() {
        return data;
    }

}
