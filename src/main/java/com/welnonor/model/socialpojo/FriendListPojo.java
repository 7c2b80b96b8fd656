/*
 * Response whose "data" array becomes a List of FriendListModel. Code and message are parsed into
 * fields too, but only status and data have getters.
 */
package com.welnonor.model.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.socialmodel.FriendListModel;

import java.util.List;

public class FriendListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FriendListModel> data;

    public String getStatus() {
        return status;
    }

    public List<FriendListModel> getData() {
        return data;
    }

}
