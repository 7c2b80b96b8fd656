/*
 * Restaurant entry with image, name, location and price strings, built through its constructor or
 * by Gson; every field has a getter except image.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiningTopViewModelRestuarant {

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("restaurantLocation")
    @Expose
    private String restaurantLocation;

    @SerializedName("restaurantName")
    @Expose
    private String restaurantName;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Takes image first and price last, the reverse of the field order. Gson does not call this
     * constructor and maps fields by key instead.
     */
    public DiningTopViewModelRestuarant(String image, String restaurantName, String restaurantLocation, String price) {
        this.image = image;
        this.restaurantName = restaurantName;
        this.restaurantLocation = restaurantLocation;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getRestaurantLocation() {
        return restaurantLocation;
    }

    public String getRestaurantName() {
        return restaurantName;
    }
}
