/*
 * Gson target for one size value with its price and offerPrice.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMapper {

    @SerializedName("size")
    @Expose
    private String size;
    /**
     * Both prices are boxed Double, so an absent key gives null, and unboxing that null to double
     * throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("offerPrice")
    @Expose
    private Double offerPrice;

    public String getSize() {
        return size;
    }

    public Double getPrice() {
        return price;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

}
