/*
 * Describes one entry of FriendSuggestionModel's friendrequestReceive list, with the same keys and
 * field types as Friendrequest. It holds link and friend member ids, name, picture, mutual-friend
 * text, online status, last message, request date and status. Gson fills the fields from their
 * @SerializedName keys, and the accessors return and store them unchanged.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendrequestRecieve {

    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;

    /**
     * The JSON must use this exact spelling. Renaming the field alone does not change the key,
     * because the annotation fixes the wire name.
     */
    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;

    @SerializedName("friendName")
    @Expose
    private String friendName;

    /**
     * Typed as Object, so Gson's default mapping turns a JSON number into a Double, not an
     * Integer, and casting it to Integer throws ClassCastException.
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

    @SerializedName("lastMessage")
    @Expose
    private Object lastMessage;

    /**
     * The date stays a raw string; nothing here parses or validates it.
     */
    @SerializedName("requestSendDate")
    @Expose
    private String requestSendDate;

    /**
     * Boxed Integer, so an absent key gives null, and unboxing it then throws
     * NullPointerException.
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
