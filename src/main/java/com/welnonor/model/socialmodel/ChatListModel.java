/*
 * Describes one chat-list row as a Gson-mapped record. It carries the link id and friend member
 * id, the friend's name and picture, mutual-friend text, the last message and its type, a request
 * date and two numeric status codes. Gson fills the private fields by reflection from the keys
 * named in @SerializedName. Each getter and setter pair reads and writes one of those fields.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatListModel {
    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;

    /**
     * The annotation fixes the JSON key, so renaming the field or its accessors does not change
     * the wire name. The incoming key must match this exact spelling, or the value stays null.
     */
    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;

    @SerializedName("friendName")
    @Expose
    private String friendName;

    /**
     * Boxed Integer, so a missing or JSON-null value stays null. Auto-unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("onlineStatus")
    @Expose
    private Integer onlineStatus;

    @SerializedName("friendProfileImage")
    @Expose
    private String friendProfileImage;

    @SerializedName("mutualFriends")
    @Expose
    private String mutualFriends;

    @SerializedName("lastMessage")
    @Expose
    private String lastMessage;

    @SerializedName("lastMessageType")
    @Expose
    private String lastMessageType;

    /**
     * The date arrives and stays as a raw string; nothing here parses it or checks its format.
     */
    @SerializedName("requestSendDate")
    @Expose
    private String requestSendDate;

    @SerializedName("status")
    @Expose
    private Integer status;

    public String getSmFriendsUniqueId() {
        return smFriendsUniqueId;
    }

    public void setSmFriendsUniqueId(String smFriendsUniqueId) {
        this.smFriendsUniqueId = smFriendsUniqueId;
    }

    public String getFirendMemberUniqueId() {
        return firendMemberUniqueId;
    }

    public void setFirendMemberUniqueId(String firendMemberUniqueId) {
        this.firendMemberUniqueId = firendMemberUniqueId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getFriendProfileImage() {
        return friendProfileImage;
    }

    public void setFriendProfileImage(String friendProfileImage) {
        this.friendProfileImage = friendProfileImage;
    }

    public String getMutualFriends() {
        return mutualFriends;
    }

    public void setMutualFriends(String mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public String getRequestSendDate() {
        return requestSendDate;
    }

    public void setRequestSendDate(String requestSendDate) {
        this.requestSendDate = requestSendDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
