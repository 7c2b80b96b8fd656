/*
 * Holds one gallery entry with three values Gson reads from JSON, plus one int used only in
 * memory, each with a getter and setter.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileGalleryModel {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The Java name memberId is bound to the JSON key "memberUniqueId", and serialization writes
     * that key back out.
     */
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberId;
    @SerializedName("memberProfileId")
    @Expose
    private String memberProfileId;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * This field has no annotations and defaults to 0. Gson skips it only under Expose-only
     * exclusion; otherwise it reads and writes it under the key "imageFullView".
     */
    private int imageFullView;

    public int getImageFullView() {
        return imageFullView;
    }

    public void setImageFullView(int imageFullView) {
        this.imageFullView = imageFullView;
    }

    public String getMemberProfileId() {
        return memberProfileId;
    }

    public void setMemberProfileId(String memberProfileId) {
        this.memberProfileId = memberProfileId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
