/*
 * Holds one friend entry as mapped by Gson: the link id and friend member id, name, picture,
 * mutual-friend text, online and general status codes, the last message and its type, and a
 * request date. Its keys match ChatListModel one for one. Here, though, lastMessage and
 * lastMessageType are declared as Object, so the same JSON can turn into different Java types in
 * the two classes.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendListModel {

    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;

    /**
     * The annotation fixes the key, so the JSON must use exactly this spelling.
     */
    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;

    @SerializedName("friendName")
    @Expose
    private String friendName;

    /**
     * Boxed Integer, so the value is null when the key is absent, and unboxing it then throws
     * NullPointerException.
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

    /**
     * As an Object, a JSON string becomes a String, a number a Double, an object a map and an
     * array a list. Callers must check the type before casting, and a missing key gives null.
     */
    @SerializedName("lastMessage")
    @Expose
    private Object lastMessage;

    @SerializedName("lastMessageType")
    @Expose
    private Object lastMessageType;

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

    public Object getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Object lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Object getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(Object lastMessageType) {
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
