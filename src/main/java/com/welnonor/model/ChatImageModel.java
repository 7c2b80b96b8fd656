/*
 * Mutable pair of sender and image URL for a chat image, readable and writable through getters and
 * setters, and mapped by Gson to the from and imageUrl keys.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatImageModel {

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
