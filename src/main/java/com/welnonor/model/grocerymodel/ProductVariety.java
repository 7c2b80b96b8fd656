/*
 * Gson fills this class from one JSON object. productInventoryId names the stock row, and the
 * other fields describe price, stock and packaging; there are no setters.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size/price variety of a grocery product. price and offerPrice are boxed because callers compare them with equals.
 */
public class ProductVariety {

    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * price, offerPrice and rating are null when their keys are missing or null in the JSON.
     * Unboxing them to double without a check throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("offerPrice")
    @Expose
    private Double offerPrice;
    /**
     * stockIn is a primitive, so a missing key reads as 0.
     */
    @SerializedName("stockIn")
    @Expose
    private int stockIn;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("rating")
    @Expose
    private Double rating;

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public Double getPrice() {
        return price;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public int getStockIn() {
        return stockIn;
    }

    public String getSize() {
        return size;
    }

    public String getUnitName() {
        return unitName;
    }

    public Double getRating() {
        return rating;
    }

}
