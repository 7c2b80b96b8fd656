/*
 * Carries one reply under a post comment in JSON form. It holds ids for the reply, the parent
 * comment, the member and the post, plus the text, the author's name and picture, a date, a status
 * code and a like count. Gson binds each private field to the key in its @SerializedName, and each
 * getter and setter maps to one field. CommentsReply uses this class as the element type of its
 * reply list.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentReplyVo {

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

    @SerializedName("allSMCommentReplyUniqueId")
    @Expose
    private String allSMCommentReplyUniqueId;

    @SerializedName("memberName")
    @Expose
    private String memberName;

    @SerializedName("memberImage")
    @Expose
    private String memberImage;

    @SerializedName("commentDate")
    @Expose
    private String commentDate;

    /**
     * status and commentLike are boxed, so an absent key gives null, not 0. Check for null before
     * unboxing either one.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("commentLike")
    @Expose
    private Integer commentLike;

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. An object becomes a map,
     * an array a list, a number a Double, and a string or boolean stays a String or Boolean; a
     * missing key gives null. Callers must test the type and cast it themselves.
     */
    @SerializedName("commentReplyVo")
    @Expose
    private Object commentReplyVo;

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

    public Object getCommentReplyVo() {
        return commentReplyVo;
    }

    public void setCommentReplyVo(Object commentReplyVo) {
        this.commentReplyVo = commentReplyVo;
    }
}
