/*
 * Holds one friend-request entry as Gson maps it from JSON: link and friend member ids, the
 * friend's name and picture, mutual-friend text, online status, last message, request date and a
 * status code. Its fields and keys are the same as FriendrequestRecieve's, and they match
 * FriendListModel's keys except for lastMessageType. The accessors only read and write the fields.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Friendrequest {

    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;

    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;

    @SerializedName("friendName")
    @Expose
    private String friendName;

    /**
     * Object here, while FriendListModel uses Integer for the same key. Under Gson's default
     * mapping a JSON number comes back as a Double, so cast to that, not to Integer.
     */
    @SerializedName("onlineStatus")
    @Expose
    private Object onlineStatus;

    @SerializedName("friendProfileImage")
    @Expose
    private String friendProfileImage;

    @SerializedName("mutualFriends")
    @Expose
    private String mutualFriends;

    /**
     * Also Object: a JSON string, number, object or array gives a String, Double, map or list, and
     * a missing key gives null.
     */
    @SerializedName("lastMessage")
    @Expose
    private Object lastMessage;

    @SerializedName("requestSendDate")
    @Expose
    private String requestSendDate;

    /**
     * Boxed Integer that is null when the key is absent, so check it before unboxing.
     */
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

    public Object getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Object onlineStatus) {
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
