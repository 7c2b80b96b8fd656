/*
 * Gson model for one image attached to a post, holding its id and image name as strings with
 * pass-through accessors.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImages {


    @SerializedName("postImageUniqueId")
    @Expose
    private String postImageUniqueId;
    @SerializedName("postImageName")
    @Expose
    private String postImageName;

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

}
