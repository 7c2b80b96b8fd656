/*
 * Maps a payload for Gson that holds a status string and one HomePageModelRestuarant object under
 * data. The object is null when the key is missing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePagePojoRestuarant {

    @SerializedName("data")
    @Expose
    private HomePageModelRestuarant data;

    @SerializedName("status")
    @Expose
    private String status;

    public HomePageModelRestuarant getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
