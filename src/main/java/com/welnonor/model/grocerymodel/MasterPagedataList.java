/*
 * Gson target for one item of a grocery master page list. It is a flat class whose fields span
 * several kinds of entry: category, sub-category and sub-sub-category ids and names, a combined
 * categoryOrSubCategory pair, brand fields, and product fields with prices, size, unit, quantity
 * and varieties. Gson fills only the keys present in each JSON object, so for any one item most
 * String fields can be null, while the primitive prices and quantity read 0 when absent.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterPagedataList {

    /**
     * imageName, imgName, image1Name, subimageName and subsubimageName are separate JSON keys;
     * each getter returns only its own key's value, with no fallback between them.
     */
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("productCategoryId")
    @Expose
    private String productCategoryId;
    @SerializedName("productSubCategoryId")
    @Expose
    private String productSubCategoryId;
    /**
     * The productsubCategory and productsubsubCategory keys use lower case past the first word,
     * unlike the id keys beside them; each SerializedName string must match the JSON key exactly.
     */
    @SerializedName("productsubCategory")
    @Expose
    private String productsubCategory;
    @SerializedName("productSubSubCategoryId")
    @Expose
    private String productSubSubCategoryId;
    @SerializedName("productsubsubCategory")
    @Expose
    private String productsubsubCategory;
    @SerializedName("categoryOrSubCategoryId")
    @Expose
    private String categoryOrSubCategoryId;
    @SerializedName("categoryOrSubCategoryName")
    @Expose
    private String categoryOrSubCategoryName;
    @SerializedName("brandUniqueId")
    @Expose
    private String brandUniqueId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("brandImageName")
    @Expose
    private String brandImageName;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * A primitive double, so a missing price and a real price of zero both read as 0.0.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("offerPrice")
    @Expose
    private double offerPrice;
    /**
     * size is a String here, unlike the int size in CategoryProductSubListingClickListGlobalPojo,
     * so Gson reads either a JSON string or a JSON number into it.
     */
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    /**
     * Left at 0 when the key is absent.
     */
    @SerializedName("itemQuantity")
    @Expose
    private int itemQuantity;
    @SerializedName("subimageName")
    @Expose
    private String subimageName;
    @SerializedName("subsubimageName")
    @Expose
    private String subsubimageName;
    /**
     * Null unless the item carries a productVarieties array.
     */
    @SerializedName("productVarieties")
    @Expose
    private List<ProductVariety> productVarieties;

    public String getImageName() {
        return imageName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public String getProductsubCategory() {
        return productsubCategory;
    }

    public String getProductSubSubCategoryId() {
        return productSubSubCategoryId;
    }

    public String getProductsubsubCategory() {
        return productsubsubCategory;
    }

    public String getCategoryOrSubCategoryId() {
        return categoryOrSubCategoryId;
    }

    public String getCategoryOrSubCategoryName() {
        return categoryOrSubCategoryName;
    }

    public String getBrandUniqueId() {
        return brandUniqueId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandImageName() {
        return brandImageName;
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

    public String getImgName() {
        return imgName;
    }

    public String getImage1Name() {
        return image1Name;
    }

    public double getPrice() {
        return price;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public String getSize() {
        return size;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public String getSubimageName() {
        return subimageName;
    }

    public String getSubsubimageName() {
        return subsubimageName;
    }

    /**
     * Returns the parsed list itself, so changes to it alter this item.
     */
    public List<ProductVariety> getProductVarieties() {
        return productVarieties;
    }

}
