/*
 * Holds one cart line as Gson parses it from JSON, using many of the same product keys as
 * SaveForLaterListModel but with typed nested objects and primitive numbers. Because
 * productCartDetailId, items, size and isAdditionalBenefits are primitive ints, a missing or null
 * key reads as 0 instead of null, so their getters never throw on unboxing. productDiscountVO and
 * additionalbenefitsList are parsed into their own classes rather than generic Maps.
 */
package com.welnonor.model.grocerypojo;

import com.welnonor.model.grocerymodel.ProductDiscountVO;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartListModel {

    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("productCartId")
    @Expose
    private String productCartId;
    /**
     * Unlike the String ids around it, this id is an int; a missing key yields 0.
     */
    @SerializedName("productCartDetailId")
    @Expose
    private int productCartDetailId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * Primitive int count, so zero items and a missing "items" key both read as 0.
     */
    @SerializedName("items")
    @Expose
    private int items;
    /**
     * price and offerPrice are primitive doubles that default to 0.0 when absent. With price 100.0
     * and offerPrice 80.0 the two are kept as given; nothing here checks that the offer is lower
     * or derives a saving.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("offerPrice")
    @Expose
    private double offerPrice;
    @SerializedName("productCategoryName")
    @Expose
    private String productCategoryName;
    @SerializedName("productsubCategoryName")
    @Expose
    private String productsubCategoryName;
    @SerializedName("productsubSubCategoryName")
    @Expose
    private String productsubSubCategoryName;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * Primitive int, so a missing size reads 0; it is paired with unitName only by whoever
     * displays them.
     */
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * Gson builds a ProductDiscountVO from the nested JSON value, or leaves null when the key is
     * absent or null.
     */
    @SerializedName("productDiscountVO")
    @Expose
    private ProductDiscountVO productDiscountVO;
    /**
     * Primitive flag, so absent or null reads as 0 and is never null, unlike the boxed flag in
     * SaveForLaterListModel.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private int isAdditionalBenefits;
    /**
     * Gson maps the nested JSON value into an AdditionalbenefitsList; the field stays null when
     * the key is absent.
     */
    @SerializedName("additionalbenefitsList")
    @Expose
    private AdditionalbenefitsList additionalbenefitsList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getProductCartId() {
        return productCartId;
    }

    public void setProductCartId(String productCartId) {
        this.productCartId = productCartId;
    }

    /**
     * Returns 0 when the JSON had no productCartDetailId.
     */
    public int getProductCartDetailId() {
        return productCartDetailId;
    }

    public void setProductCartDetailId(int productCartDetailId) {
        this.productCartDetailId = productCartDetailId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    public int getItems() {
        return items;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductsubCategoryName() {
        return productsubCategoryName;
    }

    public void setProductsubCategoryName(String productsubCategoryName) {
        this.productsubCategoryName = productsubCategoryName;
    }

    public String getProductsubSubCategoryName() {
        return productsubSubCategoryName;
    }

    public void setProductsubSubCategoryName(String productsubSubCategoryName) {
        this.productsubSubCategoryName = productsubSubCategoryName;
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

    public ProductDiscountVO getProductDiscountVO() {
        return productDiscountVO;
    }

    public void setProductDiscountVO(ProductDiscountVO productDiscountVO) {
        this.productDiscountVO = productDiscountVO;
    }

    public int getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(int isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
    }

    public AdditionalbenefitsList getAdditionalbenefitsList() {
        return additionalbenefitsList;
    }

    public void setAdditionalbenefitsList(AdditionalbenefitsList additionalbenefitsList) {
        this.additionalbenefitsList = additionalbenefitsList;
    }

}
