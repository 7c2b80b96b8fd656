/*
 * Holds one friend entry as Gson decodes it from JSON. Each field is bound to a fixed JSON key
 * through @SerializedName, and the getters and setters only read and write those fields, with no
 * checks or conversion. Instances are the elements of SocialProfileModel's friend list.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFriendList {

    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;
    /**
     * The JSON key is read exactly as written here. The Java field can be renamed freely, but the
     * key string must stay identical to what the payload sends.
     */
    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;

    @SerializedName("friendName")
    @Expose
    private String friendName;

    /**
     * This is a boxed Integer, so a missing or null key leaves it null, and unboxing it to int in
     * calling code would then throw a NullPointerException.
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
     * Because the type is Object, Gson picks the Java type from the JSON value itself: a string
     * becomes String, a number becomes Double, a nested object becomes a map, and null stays null.
     * Callers must check the type before casting.
     */
    @SerializedName("lastMessage")
    @Expose
    private Object lastMessage;

    /**
     * This uses the same Object decoding as lastMessage, so its runtime type depends on each
     * payload.
     */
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


}
