/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * RestuarantSearchModelRestuarant. The list is null when the key is absent.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestuarantSearchPojoRestuarant {

    @SerializedName("data")
    @Expose
    private List<RestuarantSearchModelRestuarant> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<RestuarantSearchModelRestuarant> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
