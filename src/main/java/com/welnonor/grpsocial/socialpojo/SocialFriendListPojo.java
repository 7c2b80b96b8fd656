/*
 * Gson model of the friend-list response, whose data key maps to FriendRequestItemArrayListPojo
 * entries; none of its four fields has an accessor.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialFriendListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FriendRequestItemArrayListPojo> data;

}
