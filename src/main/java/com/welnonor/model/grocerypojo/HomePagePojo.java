/*
 * Wraps the home page response. Gson reads status and a data list with one HomePageModel per JSON
 * array element.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.HomePageModel;

import java.util.List;

public class HomePagePojo {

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
     * Null when data is absent, empty for an empty array.
     */
    @SerializedName("data")
    @Expose
    private List<HomePageModel> data;

    public String getStatus() {
        return status;
    }

    public List<HomePageModel> getData() {
        return data;
    }

}
