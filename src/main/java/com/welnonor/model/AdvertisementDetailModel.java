/*
 * Gson model of one advertisement's details: description, contact email and mobile, image, title
 * and website, all kept as strings exactly as received.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementDetailModel {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The raw string from the response; this class adds no base path or URL to it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * A string, not a number, so leading zeros or a plus sign survive parsing.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("website")
    @Expose
    private String website;

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }
}
