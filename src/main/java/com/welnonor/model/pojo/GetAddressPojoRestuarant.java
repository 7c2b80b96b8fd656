/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * GetAddressModelRestuarant. The list is null when the key is absent and empty for an empty array.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.GetAddressModelRestuarant;
import java.util.List;

public class GetAddressPojoRestuarant {

    @SerializedName("data")
    @Expose
    private List<GetAddressModelRestuarant> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<GetAddressModelRestuarant> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
