/*
 * Wraps an offers response. The data list holds OfferActivityModel coupons, each built by Gson
 * from one element of the JSON array.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.OfferActivityModel;

import java.util.List;

public class OfferActivityPojo {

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
     * Null if data is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<OfferActivityModel> data;

    public String getStatus() {
        return status;
    }

    public List<OfferActivityModel> getData() {
        return data;
    }

}
