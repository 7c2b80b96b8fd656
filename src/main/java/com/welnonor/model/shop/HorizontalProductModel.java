/*
 * Read-only holder for one horizontally listed product: price, name and specification as strings,
 * plus an int image value, each read from its own JSON key.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HorizontalProductModel {

    /**
     * The price is kept as the string given, so arithmetic needs explicit parsing. A missing
     * string key gives null, while a missing horizontalscroll_image gives 0.
     */
    @SerializedName("horiscroll_productprice")
    @Expose
    private String horiscroll_productprice;

    @SerializedName("horizontal_product_name")
    @Expose
    private String horizontal_product_name;

    @SerializedName("horizontal_product_specification")
    @Expose
    private String horizontal_product_specification;

    @SerializedName("horizontalscroll_image")
    @Expose
    private int horizontalscroll_image;

    public String getHoriscroll_productprice() {
        return horiscroll_productprice;
    }

    public String getHorizontal_product_name() {
        return horizontal_product_name;
    }

    public String getHorizontal_product_specification() {
        return horizontal_product_specification;
    }

    public int getHorizontalscroll_image() {
        return horizontalscroll_image;
    }
}
