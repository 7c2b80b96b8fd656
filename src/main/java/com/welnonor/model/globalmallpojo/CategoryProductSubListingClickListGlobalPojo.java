/*
 * Gson target for one product row in a global mall sub-category listing, holding name, id, image,
 * packaging and unit strings alongside int quantity, price and size values. It has getters only,
 * so Gson fills it by reflection.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryProductSubListingClickListGlobalPojo {

    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * An int flag; a missing or null key leaves it at 0, as with the other int fields here.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private int isAdditionalBenefits;
    @SerializedName("itemQuantity")
    @Expose
    private int itemQuantity;
    /**
     * Prices and size are ints, so a fractional JSON number such as 12.5 cannot be read and makes
     * Gson's parse fail, while 12 or 12.0 read fine.
     */
    @SerializedName("offerPrice")
    @Expose
    private int offerPrice;
    @SerializedName("packagingType")
    @Expose
    private String packagingType;
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("unitName")
    @Expose
    private String unitName;

    public String getImage1Name() {
        return image1Name;
    }

    public int getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public int getOfferPrice() {
        return offerPrice;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public String getProductName() {
        return productName;
    }

    public int getSize() {
        return size;
    }

    public String getUnitName() {
        return unitName;
    }

}
