/*
 * Gson target for one nearby grocery shop, holding its business name, address lines, pincode, ids,
 * image name, coordinates, distance and rating.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroceryShopNearModel {

    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("addressLineOne")
    @Expose
    private String addressLineOne;
    @SerializedName("addressLineTwo")
    @Expose
    private String addressLineTwo;
    /**
     * Held as a string, so any leading zeros are kept.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * A primitive double, so a missing key reads as 0.0 and cannot be told apart from a real
     * distance of zero.
     */
    @SerializedName("distance")
    @Expose
    private double distance;
    /**
     * A boxed Double, so a reply with no averageRating key, or null for it, gives null; unboxing
     * that to double throws NullPointerException.
     */
    @SerializedName("averageRating")
    @Expose
    private Double averageRating;
    /**
     * Latitude and longitude arrive as strings; numeric use needs a parse such as
     * Double.parseDouble, which throws NumberFormatException on bad or empty text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;

    public String getBusinessName() {
        return businessName;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public String getPincode() {
        return pincode;
    }

    public double getDistance() {
        return distance;
    }

    public Double getAverageRating() {
        return averageRating;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getBusinessDetailsId() {
        return businessDetailsId;
    }

}
