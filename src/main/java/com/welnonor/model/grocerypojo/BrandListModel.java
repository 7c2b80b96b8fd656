/*
 * Holds one brand as Gson reads it from JSON: a numeric id, a separate string identifier, a
 * display name and an image name, each with a getter and setter.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandListModel {
    /**
     * Boxed Integer, so a brand object without "brandId" gives null rather than 0.
     */
    @SerializedName("brandId")
    @Expose
    private Integer brandId;
    @SerializedName("brandUniqueId")
    @Expose
    private String brandUniqueId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * Stores only the image name as received; nothing here builds a path or URL from it.
     */
    @SerializedName("brandImageName")
    @Expose
    private String brandImageName;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandUniqueId() {
        return brandUniqueId;
    }

    public void setBrandUniqueId(String brandUniqueId) {
        this.brandUniqueId = brandUniqueId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageName() {
        return brandImageName;
    }

    public void setBrandImageName(String brandImageName) {
        this.brandImageName = brandImageName;
    }

}
