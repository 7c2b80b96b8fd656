/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * CustomNotificationModel. The list is null when the key is missing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.CustomNotificationModel;
import java.util.List;

public class CustomNotificationPojo {

    @SerializedName("data")
    @Expose
    private List<CustomNotificationModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<CustomNotificationModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
