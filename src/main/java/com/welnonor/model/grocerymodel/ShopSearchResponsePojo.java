/*
 * Wraps a shop search response for Gson. Its data list uses the same SearchEngineePojo entries as
 * SearchEngineeModel.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerypojo.SearchEngineePojo;

import java.util.List;

public class ShopSearchResponsePojo {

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
     * Null when the response omits data; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<SearchEngineePojo> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SearchEngineePojo> getData() {
        return data;
    }

}
