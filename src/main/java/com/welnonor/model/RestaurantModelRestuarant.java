/*
 * Holds one String, imageView, reachable both as a public field and through its getter and setter.
 */
package com.welnonor.model;

public class RestaurantModelRestuarant {
    public String getImageView() {
        return imageView;
    }

    public void setImageView(String imageView) {
        this.imageView = imageView;
    }

    public String imageView;
}
