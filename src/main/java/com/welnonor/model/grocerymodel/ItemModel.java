/*
 * Holds one product inventory item as parsed by Gson, each field bound to the JSON key in its
 * @SerializedName; the accessors only read and write fields and do no conversion. Prices are
 * Doubles and shelf life, size and quantity are Integers, so any of them is null when its key is
 * absent, while the product name, brand, description and cart detail are untyped Objects whose
 * runtime type follows the JSON.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemModel {
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * price and offerPrice are boxed Doubles, and comparing or adding them after unboxing throws
     * NullPointerException when either is null, so check both first.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("offerPrice")
    @Expose
    private Double offerPrice;
    /**
     * The JSON key is spelled shelLife, and the annotation must keep that spelling for the value
     * to be read.
     */
    @SerializedName("shelLife")
    @Expose
    private Integer shelLife;
    /**
     * Typed as Object, so under Gson's defaults a nested cart-detail JSON object arrives as a
     * generic map rather than a typed class, and must be read by key or converted.
     */
    @SerializedName("productCartDetailVO")
    @Expose
    private Object productCartDetailVO;
    @SerializedName("productDescription")
    @Expose
    private Object productDescription;
    /**
     * Name, brand and description are Objects; a JSON string comes through as String, so toString
     * gives the text, but a null value must be checked first.
     */
    @SerializedName("productName")
    @Expose
    private Object productName;
    @SerializedName("brandName")
    @Expose
    private Object brandName;
    @SerializedName("size")
    @Expose
    private Integer size;
    /**
     * Integer rather than int, so a missing quantity is null instead of 0, and unboxing it
     * unchecked throws NullPointerException.
     */
    @SerializedName("itemQuantity")
    @Expose
    private Integer itemQuantity;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;

    @SerializedName("productId")
    @Expose
    private String productId;
    /**
     * The JSON key productcategoryId uses a lowercase c, unlike the productCategoryId key in
     * AllProductCategory.
     */
    @SerializedName("productcategoryId")
    @Expose
    private String productcategoryId;

    @SerializedName("packagingType")
    @Expose
    private String packagingType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductcategoryId() {
        return productcategoryId;
    }

    public void setProductcategoryId(String productcategoryId) {
        this.productcategoryId = productcategoryId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Integer getShelLife() {
        return shelLife;
    }

    public void setShelLife(Integer shelLife) {
        this.shelLife = shelLife;
    }

    public Object getProductCartDetailVO() {
        return productCartDetailVO;
    }

    public void setProductCartDetailVO(Object productCartDetailVO) {
        this.productCartDetailVO = productCartDetailVO;
    }

    public Object getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(Object productDescription) {
        this.productDescription = productDescription;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getImage1Name() {
        return image1Name;
    }

    public void setImage1Name(String image1Name) {
        this.image1Name = image1Name;
    }


    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }



}
