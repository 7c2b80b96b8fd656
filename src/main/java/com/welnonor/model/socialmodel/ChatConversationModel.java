/*
 * Holds one chat conversation that Gson reads from or writes to JSON: a connection status, two
 * member ids and a list of message entries, each bound to its JSON key by @SerializedName. The
 * getters and setters read and replace these fields directly, with no checks and no copies.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatConversationModel {
    @SerializedName("connectionStatus")
    @Expose
    private String connectionStatus;

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;

    @SerializedName("senderUniqueId")
    @Expose
    private String senderUniqueId;

    /**
     * Stays null when the JSON has no such key. The getter returns this stored list itself, so any
     * change made to it also changes this object.
     */
    @SerializedName("messangerContentList")
    @Expose
    private List<MessangerContentList> messangerContentList = null;


    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public String getSenderUniqueId() {
        return senderUniqueId;
    }

    public void setSenderUniqueId(String senderUniqueId) {
        this.senderUniqueId = senderUniqueId;
    }

    public List<MessangerContentList> getMessangerContentList() {
        return messangerContentList;
    }

    public void setMessangerContentList(List<MessangerContentList> messangerContentList) {
        this.messangerContentList = messangerContentList;
    }
}
