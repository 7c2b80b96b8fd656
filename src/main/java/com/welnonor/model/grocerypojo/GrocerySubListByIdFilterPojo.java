/*
 * Holds one sort-and-filter option read by Gson from JSON, with id, brand, category, packaging,
 * rating, title and price fields. Fields whose keys are absent keep Java defaults: 0 for the int
 * and double fields, null for the Strings.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrocerySubListByIdFilterPojo {

    /**
     * This id is a primitive int, so a missing or null value reads as 0 and cannot be told apart
     * from a real 0.
     */
    @SerializedName("grocerySortAndFilterDetailId")
    @Expose
    private int grocerySortAndFilterDetailId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("brandId")
    @Expose
    private int brandId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("packagingTypeID")
    @Expose
    private int packagingTypeID;
    @SerializedName("packagingTypeName")
    @Expose
    private String packagingTypeName;
    /**
     * rating is an int, so a JSON value with a fraction such as 4.5 makes Gson throw a
     * JsonSyntaxException instead of rounding.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * minPrice and maxPrice are primitive doubles, so an absent bound reads as 0.0. Nothing here
     * checks that minPrice is at most maxPrice.
     */
    @SerializedName("minPrice")
    @Expose
    private double minPrice;
    @SerializedName("maxPrice")
    @Expose
    private double maxPrice;

    public int getGrocerySortAndFilterDetailId() {
        return grocerySortAndFilterDetailId;
    }

    public String getName() {
        return name;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPackagingTypeID() {
        return packagingTypeID;
    }

    public String getPackagingTypeName() {
        return packagingTypeName;
    }

    public int getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

}
