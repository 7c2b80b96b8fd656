/*
 * Mutable holder for one review: comment, reviewer name, profile image and time as strings, plus a
 * float rating.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewModel {

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * As a primitive float, the rating reads as 0.0 when the key is absent, not null. A JSON value
     * Gson cannot read as a number makes parsing of the whole review fail.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("ratingProfileImage")
    @Expose
    private String ratingProfileImage;

    /**
     * time is kept as the raw string, with no parsing or time-zone handling here.
     */
    @SerializedName("time")
    @Expose
    private String time;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getRatingProfileImage() {
        return ratingProfileImage;
    }

    public void setRatingProfileImage(String ratingProfileImage) {
        this.ratingProfileImage = ratingProfileImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
