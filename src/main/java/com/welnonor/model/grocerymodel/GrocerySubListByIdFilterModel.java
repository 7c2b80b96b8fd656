/*
 * Gson target pairing code, status and message strings with the filter entries, each of which is
 * parsed as a GrocerySortAndFilterIdPojo.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerypojo.GrocerySortAndFilterIdPojo;

import java.util.ArrayList;

/**
 * Envelope of the grocery filter options. data is an ArrayList because callers assign it to ArrayList fields.
 */
public class GrocerySubListByIdFilterModel {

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
     * Gson creates the ArrayList directly from the JSON array; a missing key leaves the field
     * null.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<GrocerySortAndFilterIdPojo> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the field itself, so edits to the list change this object.
     */
    public ArrayList<GrocerySortAndFilterIdPojo> getData() {
        return data;
    }

}
