/*
 * Holds one product entry that Gson reads from JSON, binding each field to the key in its
 * @SerializedName. It nests a typed ProductDiscountVO and ProductCartDetailVO, plus lists of
 * ProductDescription and ProductVariety. Gson fills the fields directly, and the getters and
 * setters only read or replace them, with no checks or derived values. Unlike Product, every
 * numeric field here is a primitive int, so a key missing from the JSON reads back as 0 rather
 * than null.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyShopingProduct {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * Because price is a primitive int, a JSON number with a fraction such as 12.5 makes Gson
     * throw a JsonSyntaxException instead of rounding. A missing key leaves it at 0.
     */
    @SerializedName("price")
    @Expose
    private int price;
    /**
     * The offer price is held apart from price, and nothing here relates the two, so any
     * comparison or fallback between them is up to the caller.
     */
    @SerializedName("offerPrice")
    @Expose
    private int offerPrice;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("size")
    @Expose
    private int size;
    /**
     * itemQuantity is read from its own key and is not linked to the items count inside
     * productCartDetailVO; the two can differ.
     */
    @SerializedName("itemQuantity")
    @Expose
    private int itemQuantity;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * This flag is read as an int, not a boolean: a JSON 0 or 1 parses, but a JSON true or false
     * fails.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private int isAdditionalBenefits;
    /**
     * The date is kept as the raw JSON string and is not parsed here, so any format handling falls
     * to callers.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    /**
     * Typed as ProductDiscountVO, so Gson binds a JSON object under this key field by field. In
     * Product the same key is an Object and comes back as a generic Map instead.
     */
    @SerializedName("productDiscountVO")
    @Expose
    private ProductDiscountVO productDiscountVO;
    /**
     * This stays null when the JSON lacks the key, so check it before reading its items or ids.
     */
    @SerializedName("productCartDetailVO")
    @Expose
    private ProductCartDetailVO productCartDetailVO;

    @SerializedName("packagingType")
    @Expose
    private String packagingType;

    /**
     * Two description lists are kept: this one fills from the key productDescription and the one
     * below from productdescription. Gson matches keys with exact case, so each field reads only
     * its own spelling.
     */
    @SerializedName("productDescription")
    @Expose
    private List<ProductDescription> productDescription = null;
    @SerializedName("productVarieties")
    @Expose
    private List<ProductVariety> productVarieties = null;
    @SerializedName("productdescription")
    @Expose
    private List<ProductDescription> productdescription = null;

    /**
     * Returns the stored list itself, which is null when the key was absent; changes made through
     * the returned list change this object.
     */
    public List<ProductDescription> getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(List<ProductDescription> productDescription) {
        this.productDescription = productDescription;
    }

    public List<ProductVariety> getProductVarieties() {
        return productVarieties;
    }

    public void setProductVarieties(List<ProductVariety> productVarieties) {
        this.productVarieties = productVarieties;
    }

    public List<ProductDescription> getProductdescription() {
        return productdescription;
    }

    public void setProductdescription(List<ProductDescription> productdescription) {
        this.productdescription = productdescription;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(int offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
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

    public int getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(int isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public ProductDiscountVO getProductDiscountVO() {
        return productDiscountVO;
    }

    public void setProductDiscountVO(ProductDiscountVO productDiscountVO) {
        this.productDiscountVO = productDiscountVO;
    }

    public ProductCartDetailVO getProductCartDetailVO() {
        return productCartDetailVO;
    }

    public void setProductCartDetailVO(ProductCartDetailVO productCartDetailVO) {
        this.productCartDetailVO = productCartDetailVO;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }
}
