/*
 * Gson model for a member's notification counts, holding the member id plus unread and read
 * totals.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialNotificationCountModel {

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    /**
     * Both counts are boxed Integers and are null when the key is absent, so unboxing either into
     * an int would throw.
     */
    @SerializedName("unReadNotification")
    @Expose
    private Integer unReadNotification;
    @SerializedName("readNotification")
    @Expose
    private Integer readNotification;

    public Integer getUnReadNotification() {
        return unReadNotification;
    }

    public void setUnReadNotification(Integer unReadNotification) {
        this.unReadNotification = unReadNotification;
    }

    public Integer getReadNotification() {
        return readNotification;
    }

    public void setReadNotification(Integer readNotification) {
        this.readNotification = readNotification;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

}
