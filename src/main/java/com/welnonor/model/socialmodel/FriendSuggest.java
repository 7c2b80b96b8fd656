/*
 * Represents one entry of FriendSuggestionModel's friendSuggest list. It holds a member id, a
 * friend member id, that friend's name, picture, city, zone and country, and a status code. Gson
 * sets each field from the key in its @SerializedName, and the getters and setters only read and
 * write those fields.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendSuggest {

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    /**
     * This key is friendMemberUniqueId, while Friendrequest and the list models use
     * firendMemberUniqueId. Code that copies values between these classes must map the two names
     * by hand.
     */
    @SerializedName("friendMemberUniqueId")
    @Expose
    private String friendMemberUniqueId;
    @SerializedName("friendName")
    @Expose
    private String friendName;
    @SerializedName("friendProfileImage")
    @Expose
    private String friendProfileImage;
    @SerializedName("friendCity")
    @Expose
    private String friendCity;
    @SerializedName("friendZone")
    @Expose
    private String friendZone;
    @SerializedName("friendCountry")
    @Expose
    private String friendCountry;
    /**
     * Boxed Integer, so an absent status is null rather than 0, and unboxing it would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;



    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getFriendMemberUniqueId() {
        return friendMemberUniqueId;
    }

    public void setFriendMemberUniqueId(String friendMemberUniqueId) {
        this.friendMemberUniqueId = friendMemberUniqueId;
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

    public String getFriendCity() {
        return friendCity;
    }

    public void setFriendCity(String friendCity) {
        this.friendCity = friendCity;
    }

    public String getFriendZone() {
        return friendZone;
    }

    public void setFriendZone(String friendZone) {
        this.friendZone = friendZone;
    }

    public String getFriendCountry() {
        return friendCountry;
    }

    public void setFriendCountry(String friendCountry) {
        this.friendCountry = friendCountry;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
