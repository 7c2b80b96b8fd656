/*
 * Holds one image URL string with a plain getter and setter.
 */
package com.welnonor.model;

public class BannerImageModelRestuarant {
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
