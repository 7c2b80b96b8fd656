/*
 * Reads an order-details reply whose data object splits into two parts: a list of ItemModel lines
 * and one SummaryModel for the whole order. Gson builds the nested Data class from the data key.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.ItemModel;
import com.welnonor.model.grocerymodel.SummaryModel;

import java.util.List;

public class OrderDetailsGroceryPojo {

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
    private Data data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * data itself is null when the reply has none, and items or summary may each be null if its
     * key is absent. Check getData() before calling its getters.
     */
    public static class Data {

        @SerializedName("items")
        @Expose
        private List<ItemModel> items;
        @SerializedName("summary")
        @Expose
        private SummaryModel summary;

        public List<ItemModel> getItems() {
            return items;
        }

        public SummaryModel getSummary() {
            return summary;
        }
    }

}
