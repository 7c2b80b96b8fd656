/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * SortAndFilterModelRestuarant. The list is null when the key is absent.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.SortAndFilterModelRestuarant;
import java.util.List;

public class SortAndFilterPojoRestuarant {

    @SerializedName("data")
    @Expose
    private List<SortAndFilterModelRestuarant> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<SortAndFilterModelRestuarant> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
