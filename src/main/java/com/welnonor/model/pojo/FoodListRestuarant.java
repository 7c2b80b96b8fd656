/*
 * Holds one food entry that Gson reads from JSON: a name, a type and a price.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodListRestuarant {

    @SerializedName("foodName")
    @Expose
    private String foodName;

    @SerializedName("foodtype")
    @Expose
    private String foodtype;

    /**
     * The price is text, not a number, so sums or comparisons need a parse that can fail on
     * non-numeric input.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String getFoodName() {
        return foodName;
    }

    public String getFoodtype() {
        return foodtype;
    }

    public String getPrice() {
        return price;
    }
}
