/*
 * Represents one tagged member attached to a post, decoded by Gson as an element of PostList's tag
 * list. It carries the tag id, the tagged member's id, name and image, and two untyped ids.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagMemberUniqueId {

    @SerializedName("postTagUniqueId")
    @Expose
    private String postTagUniqueId;

    /**
     * This is the String id of the tagged member, separate from the Object-typed memberUniqueId
     * below, and the two are not checked against each other.
     */
    @SerializedName("postTagMemberUniqueId")
    @Expose
    private String postTagMemberUniqueId;

    /**
     * postUniqueId and memberUniqueId are Object, so Gson stores a String, a Double or a map
     * depending on the JSON value. Use instanceof or toString rather than a direct String cast.
     */
    @SerializedName("postUniqueId")
    @Expose
    private Object postUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;

    public String getPostTagUniqueId() {
        return postTagUniqueId;
    }

    public void setPostTagUniqueId(String postTagUniqueId) {
        this.postTagUniqueId = postTagUniqueId;
    }

    public String getPostTagMemberUniqueId() {
        return postTagMemberUniqueId;
    }

    public void setPostTagMemberUniqueId(String postTagMemberUniqueId) {
        this.postTagMemberUniqueId = postTagMemberUniqueId;
    }

    public Object getPostUniqueId() {
        return postUniqueId;
    }

    public void setPostUniqueId(Object postUniqueId) {
        this.postUniqueId = postUniqueId;
    }

    public Object getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(Object memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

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

}
