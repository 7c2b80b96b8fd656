/*
 * Holds one saved-for-later product entry that Gson fills from a JSON object whose keys match the
 * @SerializedName values below. Callers read or edit it through getter and setter pairs. No method
 * does more than read or write its own field, so there is no shared state and no required call
 * order. Every field except the two primitive double prices stays null when its key is missing;
 * the prices fall back to 0.0.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson and callers use the implicit no-argument one, and every
 * field starts at its Java default until set.
 */
public class SaveForLaterListModel {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("productSaveLaterId")
    @Expose
    private String productSaveLaterId;
    @SerializedName("productSaveLaterDetailId")
    @Expose
    private String productSaveLaterDetailId;
    @SerializedName("productInventoryId")
    @Expose
    private String productInventoryId;
    /**
     * Boxed Integer, so a missing or null "items" key leaves it null, and unboxing it into an int
     * throws NullPointerException. CartListModel reads the same key into a primitive int, which
     * reads 0 instead.
     */
    @SerializedName("items")
    @Expose
    private Integer items;
    /**
     * Primitive double: Gson leaves it at 0.0 when "price" is absent or null, so a stored 0.0
     * cannot be told apart from a missing price.
     */
    @SerializedName("price")
    @Expose
    private double price;
    /**
     * Same default rule as price. The two values are stored independently, so with price 50.0 and
     * offerPrice 45.0 nothing here derives the 5.0 difference or checks which is lower.
     */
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
     * Boxed like items and read from its own "itemQuantity" key; the two counts are never compared
     * or combined here.
     */
    @SerializedName("itemQuantity")
    @Expose
    private Integer itemQuantity;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("image1Name")
    @Expose
    private String image1Name;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON. An object becomes a Map, an
     * array a List, a number a Double and a string a String, so callers must check the type and
     * cast before use.
     */
    @SerializedName("productDiscountVO")
    @Expose
    private Object productDiscountVO;
    /**
     * Boxed flag, null when the key is missing; compare it with equals or null-check it before
     * unboxing.
     */
    @SerializedName("isAdditionalBenefits")
    @Expose
    private Integer isAdditionalBenefits;
    /**
     * Same Object rule as productDiscountVO: a JSON array arrives as a List of Maps, not as typed
     * benefit objects.
     */
    @SerializedName("additionalbenefitsList")
    @Expose
    private Object additionalbenefitsList;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getProductSaveLaterId() {
        return productSaveLaterId;
    }

    public void setProductSaveLaterId(String productSaveLaterId) {
        this.productSaveLaterId = productSaveLaterId;
    }

    public String getProductSaveLaterDetailId() {
        return productSaveLaterDetailId;
    }

    public void setProductSaveLaterDetailId(String productSaveLaterDetailId) {
        this.productSaveLaterDetailId = productSaveLaterDetailId;
    }

    public String getProductInventoryId() {
        return productInventoryId;
    }

    public void setProductInventoryId(String productInventoryId) {
        this.productInventoryId = productInventoryId;
    }

    /**
     * Returns the stored box as is, possibly null; see the items field.
     */
    public Integer getItems() {
        return items;
    }

    public void setItems(Integer items) {
        this.items = items;
    }

    /**
     * Returns 0.0 when no price was supplied.
     */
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

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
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

    /**
     * Returns the generic Map, List or other value Gson produced, or null.
     */
    public Object getProductDiscountVO() {
        return productDiscountVO;
    }

    public void setProductDiscountVO(Object productDiscountVO) {
        this.productDiscountVO = productDiscountVO;
    }

    public Integer getIsAdditionalBenefits() {
        return isAdditionalBenefits;
    }

    public void setIsAdditionalBenefits(Integer isAdditionalBenefits) {
        this.isAdditionalBenefits = isAdditionalBenefits;
    }

    public Object getAdditionalbenefitsList() {
        return additionalbenefitsList;
    }

    public void setAdditionalbenefitsList(Object additionalbenefitsList) {
        this.additionalbenefitsList = additionalbenefitsList;
    }

}
