/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * FoodSearchModelRestuarant. The list is null when the key is missing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoodSearchPojoRestuarant {

    @SerializedName("data")
    @Expose
    private List<FoodSearchModelRestuarant> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<FoodSearchModelRestuarant> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
