/*
 * Models a single post as Gson decodes it, combining the author's details, the text, counters,
 * location and check-in data, tags, attached media, comments, likes and share information. Nested
 * JSON arrays become lists of TagMemberUniqueId, PostImage, CommentsVo and LikesVo elements, and
 * the class is itself the element type of SocialProfileModel's post list. The accessors pass
 * values straight through, without copying or checks.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostList {

    @SerializedName("postUniqueId")
    @Expose
    private String postUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    @SerializedName("post")
    @Expose
    private String post;
    /**
     * The date is kept as the received string, with no parsing or time zone handling here.
     */
    @SerializedName("postDate")
    @Expose
    private String postDate;
    /**
     * The status, privacy and counter fields are boxed Integers, so each is null when its key is
     * missing or set to JSON null. Code that does arithmetic on likes or commentCounts must handle
     * null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;
    @SerializedName("privacyStatus")
    @Expose
    private Integer privacyStatus;

    /**
     * Nothing here keeps likes equal to the size of likesVo, or commentCounts equal to the size of
     * commentsVo. Each holds whatever the payload sent, and setting one does not update the other.
     */
    @SerializedName("likes")
    @Expose
    private Integer likes;

    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("commentStatus")
    @Expose
    private Integer commentStatus;
    @SerializedName("commentCounts")
    @Expose
    private Integer commentCounts;

    /**
     * The JSON key lattitude must match the payload exactly. The coordinates are strings, so a
     * caller that needs numbers has to parse them, for example with Double.parseDouble, and handle
     * a null or non-numeric value.
     */
    @SerializedName("lattitude")
    @Expose
    private String lattitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("gpsLocationName")
    @Expose
    private String gpsLocationName;

    @SerializedName("checkinStatus")
    @Expose
    private Integer checkinStatus;

    /**
     * The list starts as null and stays null when the payload omits the array, while an empty JSON
     * array gives an empty list, so callers should handle both cases before iterating.
     */
    @SerializedName("tagMemberUniqueId")
    @Expose
    private List<TagMemberUniqueId> tagMemberUniqueId = null;

    @SerializedName("postType")
    @Expose
    private String postType;
    /**
     * As with the other lists, the null initializer only matters when the key is absent, because
     * Gson replaces it with a new list when the array is present.
     */
    @SerializedName("postImages")
    @Expose
    private List<PostImage> postImages = null;
    @SerializedName("commentsVo")
    @Expose
    private List<CommentsVo> commentsVo = null;

    @SerializedName("likesVo")
    @Expose
    private List<LikesVo> likesVo = null;

    /**
     * The share fields (message, type, the sharing member's name, image and id, time and status)
     * come straight from the payload, and nothing here links them to the author fields above. The
     * keys sharemessage and shareMemberuniqueId are matched verbatim, including their letter case.
     */
    @SerializedName("sharemessage")
    @Expose
    private String sharemessage;

    @SerializedName("shareType")
    @Expose
    private String shareType;

    @SerializedName("shareMemberName")
    @Expose
    private String shareMemberName;

    @SerializedName("shareMemberImage")
    @Expose
    private String shareMemberImage;

    @SerializedName("shareMemberuniqueId")
    @Expose
    private String shareMemberuniqueId;

    @SerializedName("postShareTime")
    @Expose
    private String postShareTime;

    @SerializedName("postShareStatus")
    @Expose
    private Integer postShareStatus;


    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getSharemessage() {
        return sharemessage;
    }

    public void setSharemessage(String sharemessage) {
        this.sharemessage = sharemessage;
    }

    public Integer getPostShareStatus() {
        return postShareStatus;
    }

    public void setPostShareStatus(Integer postShareStatus) {
        this.postShareStatus = postShareStatus;
    }

    public String getShareMemberName() {
        return shareMemberName;
    }

    public void setShareMemberName(String shareMemberName) {
        this.shareMemberName = shareMemberName;
    }

    public String getShareMemberImage() {
        return shareMemberImage;
    }

    public void setShareMemberImage(String shareMemberImage) {
        this.shareMemberImage = shareMemberImage;
    }

    public String getShareMemberuniqueId() {
        return shareMemberuniqueId;
    }

    public void setShareMemberuniqueId(String shareMemberuniqueId) {
        this.shareMemberuniqueId = shareMemberuniqueId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getPostShareTime() {
        return postShareTime;
    }

    public void setPostShareTime(String postShareTime) {
        this.postShareTime = postShareTime;
    }

    public String getPostUniqueId() {
        return postUniqueId;
    }

    public void setPostUniqueId(String postUniqueId) {
        this.postUniqueId = postUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(Integer privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public Integer getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(Integer commentCounts) {
        this.commentCounts = commentCounts;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getGpsLocationName() {
        return gpsLocationName;
    }

    public void setGpsLocationName(String gpsLocationName) {
        this.gpsLocationName = gpsLocationName;
    }

    public Integer getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(Integer checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    /**
     * The getters return the stored list itself, not a copy, so adding to or removing from the
     * returned list changes this post's data.
     */
    public List<TagMemberUniqueId> getTagMemberUniqueId() {
        return tagMemberUniqueId;
    }

    public void setTagMemberUniqueId(List<TagMemberUniqueId> tagMemberUniqueId) {
        this.tagMemberUniqueId = tagMemberUniqueId;
    }

    public List<PostImage> getPostImages() {
        return postImages;
    }

    /**
     * The setter stores the caller's list reference directly, so later changes the caller makes to
     * that list show up in this post.
     */
    public void setPostImages(List<PostImage> postImages) {
        this.postImages = postImages;
    }

    public List<CommentsVo> getCommentsVo() {
        return commentsVo;
    }

    public void setCommentsVo(List<CommentsVo> commentsVo) {
        this.commentsVo = commentsVo;
    }

    public List<LikesVo> getLikesVo() {
        return likesVo;
    }

    public void setLikesVo(List<LikesVo> likesVo) {
        this.likesVo = likesVo;
    }
}
