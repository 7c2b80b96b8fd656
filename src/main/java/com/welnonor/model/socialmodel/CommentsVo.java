/*
 * Carries one comment's identifiers, author, text, date, optional image name and ratio, like
 * counts, and two nested lists of CommentsReply and SMCommentReplyVo entries, all parsed by Gson
 * from matching keys. Only the SMCommentReplyVo list has a setter, so it is the one part callers
 * can replace after parsing. Everything else is read through getters alone.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One comment of a post (PostList.commentsVo). The key "sMCommentReplyVo" keeps the getsMCommentReplyVo/setsMCommentReplyVo names callers use.
 */
public class CommentsVo {

    /**
     * commentUniqueId and smCommentsUniqueId come from separate keys and are never reconciled
     * here, so either can be null while the other is set.
     */
    @SerializedName("commentUniqueId")
    @Expose
    private String commentUniqueId;
    @SerializedName("smCommentsUniqueId")
    @Expose
    private String smCommentsUniqueId;
    @SerializedName("postUniqueId")
    @Expose
    private String postUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("commentDate")
    @Expose
    private String commentDate;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("imageRatio")
    @Expose
    private String imageRatio;
    /**
     * Boxed Integers: an absent key yields null, and unboxing that into int throws
     * NullPointerException.
     */
    @SerializedName("totalLikes")
    @Expose
    private Integer totalLikes;
    @SerializedName("myLikeStatus")
    @Expose
    private Integer myLikeStatus;
    @SerializedName("commentsReply")
    @Expose
    private List<CommentsReply> commentsReply;
    @SerializedName("sMCommentReplyVo")
    @Expose
    private List<SMCommentReplyVo> sMCommentReplyVo;

    public String getCommentUniqueId() {
        return commentUniqueId;
    }

    public String getSmCommentsUniqueId() {
        return smCommentsUniqueId;
    }

    public String getPostUniqueId() {
        return postUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getComments() {
        return comments;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public Integer getMyLikeStatus() {
        return myLikeStatus;
    }

    /**
     * Returns the held list itself, which is null when the key was absent.
     */
    public List<CommentsReply> getCommentsReply() {
        return commentsReply;
    }

    public List<SMCommentReplyVo> getsMCommentReplyVo() {
        return sMCommentReplyVo;
    }

    /**
     * Replaces the list reference outright and stores the given list without copying it. Passing
     * null leaves getsMCommentReplyVo returning null.
     */
    public void setsMCommentReplyVo(List<SMCommentReplyVo> sMCommentReplyVo) {
        this.sMCommentReplyVo = sMCommentReplyVo;
    }

}
