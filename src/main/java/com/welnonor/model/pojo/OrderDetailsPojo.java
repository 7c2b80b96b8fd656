/*
 * Maps a payload for Gson that holds a status string and one OrderDetailsModel under data. The
 * model is null when the key is missing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.OrderDetailsModel;

public class OrderDetailsPojo {

    @SerializedName("data")
    @Expose
    private OrderDetailsModel data;

    @SerializedName("status")
    @Expose
    private String status;

    public OrderDetailsModel getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
