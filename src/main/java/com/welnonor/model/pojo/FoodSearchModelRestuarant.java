/*
 * Gson-mapped search result that pairs one business's details, under the key "businessDetails",
 * with the food entries found for it, under "foodList".
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodSearchModelRestuarant {

    @SerializedName("businessDetails")
    @Expose
    private BusinessDetailsRestuarant businessDetailsRestuarant;
    /**
     * Stays null when the response lacks "foodList", so callers should check for null before
     * iterating.
     */
    @SerializedName("foodList")
    @Expose
    private List<FoodListRestuarant> foodListRestuarant = null;

    public BusinessDetailsRestuarant getBusinessDetailsRestuarant() {
        return businessDetailsRestuarant;
    }

    public void setBusinessDetailsRestuarant(BusinessDetailsRestuarant businessDetailsRestuarant) {
        this.businessDetailsRestuarant = businessDetailsRestuarant;
    }

    public List<FoodListRestuarant> getFoodListRestuarant() {
        return foodListRestuarant;
    }

    public void setFoodListRestuarant(List<FoodListRestuarant> foodListRestuarant) {
        this.foodListRestuarant = foodListRestuarant;
    }
}
