/*
 * Maps a payload for Gson that holds a status string and a data array read into a list of
 * SupportConversationModel. The list is null when the key is absent.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.SupportConversationModel;
import java.util.List;

public class SupportConversationPojo {

    @SerializedName("data")
    @Expose
    private List<SupportConversationModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<SupportConversationModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
