/*
 * Holds one brand as a name and an image name, both read from JSON by Gson and null when absent.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandListRestuarant {

    @SerializedName("brandImageName")
    @Expose
    private String brandImageName;

    @SerializedName("brandName")
    @Expose
    private String brandName;

    public String getBrandImageName() {
        return brandImageName;
    }

    public String getBrandName() {
        return brandName;
    }
}
