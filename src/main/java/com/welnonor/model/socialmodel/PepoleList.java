/*
 * Represents one member entry in a people listing as Gson reads it from JSON, with a name, an
 * image, an id and a numeric friend status, all exposed through plain getters and setters.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PepoleList {

    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    /**
     * This is a boxed Integer that stays null when the key is absent, so compare it with equals or
     * check for null before unboxing.
     */
    @SerializedName("friendStatus")
    @Expose
    private Integer friendStatus;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public Integer getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(Integer friendStatus) {
        this.friendStatus = friendStatus;
    }

}
