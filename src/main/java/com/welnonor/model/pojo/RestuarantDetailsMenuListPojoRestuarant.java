/*
 * Maps a payload for Gson that holds a status string and one
 * RestuarantDetailsMenuListModelRestuarant under data. The model is null when the key is absent.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestuarantDetailsMenuListPojoRestuarant {

    @SerializedName("data")
    @Expose
    private RestuarantDetailsMenuListModelRestuarant data;

    @SerializedName("status")
    @Expose
    private String status;

    public RestuarantDetailsMenuListModelRestuarant getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
