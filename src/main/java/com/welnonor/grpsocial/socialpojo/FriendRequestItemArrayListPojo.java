/*
 * Gson model for one item in a list of friend requests, holding ids, the friend's name and profile
 * image, a mutual-friend value, a send date and a numeric status. All values are stored as
 * received, with no parsing or validation, and any absent key stays null.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendRequestItemArrayListPojo {


    @SerializedName("smFriendsUniqueId")
    @Expose
    private String smFriendsUniqueId;
    /**
     * Gson matches the serialized name exactly, so the key's spelling "firendMember..." must stay
     * as it is for this field to be filled.
     */
    @SerializedName("firendMemberUniqueId")
    @Expose
    private String firendMemberUniqueId;
    @SerializedName("friendName")
    @Expose
    private String friendName;
    @SerializedName("friendProfileImage")
    @Expose
    private String friendProfileImage;
    /**
     * The value is kept as a String, so any caller that needs a number has to parse it.
     */
    @SerializedName("mutualFriends")
    @Expose
    private String mutualFriends;
    /**
     * The date is kept as a raw string, with no parsing or format check.
     */
    @SerializedName("requestSendDate")
    @Expose
    private String requestSendDate;
    /**
     * The status is a boxed Integer and is null when the key is absent, so unboxing it to an int
     * would throw.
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
