/*
 * Describes one media item attached to a post, as Gson decodes it into the postImages list of
 * PostList. The accessors only store and return the raw strings.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImage {

    @SerializedName("postImageUniqueId")
    @Expose
    private String postImageUniqueId;
    @SerializedName("postImageName")
    @Expose
    private String postImageName;
    /**
     * The ratio is kept as a string exactly as received, and nothing here parses it into a number.
     */
    @SerializedName("imageRatio")
    @Expose
    private String imageRatio;
    /**
     * The JSON key is fileTypes, while the field and its accessors are named fileType. Gson
     * follows the annotation, so it is the key that has to match the payload.
     */
    @SerializedName("fileTypes")
    @Expose
    private String fileType;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPostImageUniqueId() {
        return postImageUniqueId;
    }

    public void setPostImageUniqueId(String postImageUniqueId) {
        this.postImageUniqueId = postImageUniqueId;
    }

    public String getPostImageName() {
        return postImageName;
    }

    public void setPostImageName(String postImageName) {
        this.postImageName = postImageName;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }
}
