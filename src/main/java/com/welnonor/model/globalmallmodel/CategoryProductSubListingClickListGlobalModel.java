/*
 * Gson target pairing code, status and message strings with a list of
 * CategoryProductSubListingClickListGlobalPojo items under data; Gson fills it by reflection since
 * the class declares no constructor or setters.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.globalmallpojo.CategoryProductSubListingClickListGlobalPojo;

import java.util.List;

public class CategoryProductSubListingClickListGlobalModel {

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
    private List<CategoryProductSubListingClickListGlobalPojo> data;

}
