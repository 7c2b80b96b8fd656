/*
 * Gson target whose data key holds one GroceryShopProductResponseModel object, beside the code,
 * status and message strings.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroceryShopProductResponse {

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
    private GroceryShopProductResponseModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when data is absent, so guard it before reading the model.
     */
    public GroceryShopProductResponseModel getData() {
        return data;
    }

}
