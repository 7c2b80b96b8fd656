/*
 * Maps a payload for Gson that holds a status string and a data array of
 * SearchRestuarantOrDishModelRestuarant items. The list is null when the key is missing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchRestuarantOrDishRestuarant {

    @SerializedName("data")
    @Expose
    private List<SearchRestuarantOrDishModelRestuarant> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<SearchRestuarantOrDishModelRestuarant> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
