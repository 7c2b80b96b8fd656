/*
 * Response whose "data" is a single FriendSuggestionModel object, not a list. Code and message are
 * parsed too, though only status and data are read through getters.
 */
package com.welnonor.model.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.socialmodel.FriendSuggestionModel;

public class FriendSuggestionPojo {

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
    private FriendSuggestionModel data;

    public String getStatus() {
        return status;
    }

    public FriendSuggestionModel getData() {
        return data;
    }

}
