/*
 * Gson model for one food category: its name, discount details, a packaging charge and the list of
 * FoodMenuListRestuarant items under it. Two fields read JSON keys that differ from their Java
 * names, so the annotation strings, not the field names, must match the server.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListRestuarant {

    @SerializedName("foodCategory")
    @Expose
    private String foodCategory;
    /**
     * The discount field is filled from the key "discount_restuarant", not "discount"; it is
     * untyped, so a numeric discount arrives as a Double.
     */
    @SerializedName("discount_restuarant")
    @Expose
    private Object discount;
    @SerializedName("discountType")
    @Expose
    private Object discountType;
    @SerializedName("maximumDiscount")
    @Expose
    private Object maximumDiscount;
    /**
     * A Double, so it is null when absent; adding it into a total by unboxing throws
     * NullPointerException unless it is checked first.
     */
    @SerializedName("packagingCharge")
    @Expose
    private Double packagingCharge;
    /**
     * Filled from the key "foodMenuList"; it starts null and stays null when the key is missing,
     * so check it before iterating.
     */
    @SerializedName("foodMenuList")
    @Expose
    private List<FoodMenuListRestuarant> foodMenuListRestuarant = null;

    public String getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(String foodCategory) {
        this.foodCategory = foodCategory;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Object discountType) {
        this.discountType = discountType;
    }

    public Object getMaximumDiscount() {
        return maximumDiscount;
    }

    public void setMaximumDiscount(Object maximumDiscount) {
        this.maximumDiscount = maximumDiscount;
    }

    public Double getPackagingCharge() {
        return packagingCharge;
    }

    public void setPackagingCharge(Double packagingCharge) {
        this.packagingCharge = packagingCharge;
    }

    public List<FoodMenuListRestuarant> getFoodMenuListRestuarant() {
        return foodMenuListRestuarant;
    }

    public void setFoodMenuListRestuarant(List<FoodMenuListRestuarant> foodMenuListRestuarant) {
        this.foodMenuListRestuarant = foodMenuListRestuarant;
    }

}
