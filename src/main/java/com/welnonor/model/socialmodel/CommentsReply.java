/*
 * Models one comment on a post together with its nested replies, as Gson reads it from JSON. It
 * holds ids for the comment, member and post, the text, an optional picture with its name and
 * ratio, the member being answered, like counts, the caller's own like flag, author details, a
 * date, a status and a list of CommentReplyVo replies. Gson fills each field from the key in its
 * @SerializedName. The accessors only read and write those fields, and the nested list is passed
 * through by reference.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsReply {

    /**
     * Uses the same key names as CommentReplyVo for the shared fields, so the same JSON shape for
     * ids, text, author, date, status and likes maps onto both classes.
     */
    @SerializedName("smCommentReplyUniqueId")
    @Expose
    private String smCommentReplyUniqueId;

    @SerializedName("smCommentsUniqueId")
    @Expose
    private String smCommentsUniqueId;

    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;

    @SerializedName("postUniqueId")
    @Expose
    private String postUniqueId;

    @SerializedName("comments")
    @Expose
    private String comments;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("imageName")
    @Expose
    private String imageName;

    /**
     * Kept as text; nothing here converts or checks it. A caller that needs a number must parse it
     * and handle null.
     */
    @SerializedName("imageRatio")
    @Expose
    private String imageRatio;

    @SerializedName("allSMCommentReplyUniqueId")
    @Expose
    private String allSMCommentReplyUniqueId;

    /**
     * The key is spelled replyMemberuniqueId with a lower-case u, and the JSON must use this exact
     * spelling for the value to be read.
     */
    @SerializedName("replyMemberuniqueId")
    @Expose
    private String replyMemberuniqueId;

    @SerializedName("replyName")
    @Expose
    private String replyName;

    /**
     * totalLikes, myLikeStatus, status and commentLike are boxed Integers, so each is null when
     * its key is missing. Unboxing such a value throws NullPointerException.
     */
    @SerializedName("totalLikes")
    @Expose
    private Integer totalLikes;

    @SerializedName("myLikeStatus")
    @Expose
    private Integer myLikeStatus;

    @SerializedName("memberName")
    @Expose
    private String memberName;

    @SerializedName("memberImage")
    @Expose
    private String memberImage;

    @SerializedName("commentDate")
    @Expose
    private String commentDate;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("commentLike")
    @Expose
    private Integer commentLike;

    /**
     * Because the list is typed as CommentReplyVo, Gson builds one such object from each array
     * element. The field is null when the key is absent, and an empty JSON array gives an empty
     * list instead.
     */
    @SerializedName("commentReplyVo")
    @Expose
    private List<CommentReplyVo> commentReplyVo = null;


    public Integer getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    public Integer getMyLikeStatus() {
        return myLikeStatus;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setMyLikeStatus(Integer myLikeStatus) {
        this.myLikeStatus = myLikeStatus;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyMemberuniqueId() {
        return replyMemberuniqueId;
    }

    public void setReplyMemberuniqueId(String replyMemberuniqueId) {
        this.replyMemberuniqueId = replyMemberuniqueId;
    }

    public String getSmCommentReplyUniqueId() {
        return smCommentReplyUniqueId;
    }

    public void setSmCommentReplyUniqueId(String smCommentReplyUniqueId) {
        this.smCommentReplyUniqueId = smCommentReplyUniqueId;
    }

    public String getSmCommentsUniqueId() {
        return smCommentsUniqueId;
    }

    public void setSmCommentsUniqueId(String smCommentsUniqueId) {
        this.smCommentsUniqueId = smCommentsUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getPostUniqueId() {
        return postUniqueId;
    }

    public void setPostUniqueId(String postUniqueId) {
        this.postUniqueId = postUniqueId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAllSMCommentReplyUniqueId() {
        return allSMCommentReplyUniqueId;
    }

    public void setAllSMCommentReplyUniqueId(String allSMCommentReplyUniqueId) {
        this.allSMCommentReplyUniqueId = allSMCommentReplyUniqueId;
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

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCommentLike() {
        return commentLike;
    }

    public void setCommentLike(Integer commentLike) {
        this.commentLike = commentLike;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through it changes
     * this object.
     */
    public List<CommentReplyVo> getCommentReplyVo() {
        return commentReplyVo;
    }

    public void setCommentReplyVo(List<CommentReplyVo> commentReplyVo) {
        this.commentReplyVo = commentReplyVo;
    }
}
