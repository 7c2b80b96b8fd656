/*
 * Read-only holder for one comment's detail: author name and image, date, text, an attached image
 * name and ratio, like counts and a nested list of CommentsReply entries. Gson fills each from its
 * matching key.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsDetailsModel {

    @SerializedName("postUniqueId")
    @Expose
    private String postUniqueId;
    @SerializedName("commentDate")
    @Expose
    private String commentDate;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("friendMemberUniqueId")
    @Expose
    private String friendMemberUniqueId;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    /**
     * imageRatio is a string, so any layout math needs it parsed first. It is null when the key is
     * absent.
     */
    @SerializedName("imageRatio")
    @Expose
    private String imageRatio;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * totalLikes and myLikeStatus are boxed Integers, so an absent key leaves them null and
     * unboxing them into int throws NullPointerException.
     */
    @SerializedName("totalLikes")
    @Expose
    private Integer totalLikes;
    @SerializedName("myLikeStatus")
    @Expose
    private Integer myLikeStatus;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;
    /**
     * Null when the key is absent. The getter returns this same list, so changes made through it
     * alter the model.
     */
    @SerializedName("commentsReply")
    @Expose
    private List<CommentsReply> commentsReply;

    public String getPostUniqueId() {
        return postUniqueId;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getFriendMemberUniqueId() {
        return friendMemberUniqueId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public String getComments() {
        return comments;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public Integer getMyLikeStatus() {
        return myLikeStatus;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public List<CommentsReply> getCommentsReply() {
        return commentsReply;
    }

}
