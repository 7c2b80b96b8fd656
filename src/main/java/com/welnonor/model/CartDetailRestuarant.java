/*
 * Describes one cart line exchanged with a service through Gson. Each field is bound to the JSON
 * key named in its @SerializedName, and every getter and setter only reads or replaces the stored
 * value, with no checks or conversion. The nested customization entries are parsed into
 * CustomizationDetailRestuarant objects, so one parse builds a whole line together with its
 * options. The @Expose marks only take effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartDetailRestuarant {

    /**
     * Object-typed fields keep whatever JSON type arrives. Gson stores a string as a String, a
     * number as a Double, an object as a map and an array as a list. So a businessDetailsId of 12
     * reads back as 12.0, and callers must check the type before casting.
     */
    @SerializedName("businessDetailsId")
    @Expose
    private Object businessDetailsId;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    /**
     * This field is Integer, not int, so a missing or JSON-null key leaves it null rather than 0.
     * Callers that unbox it, for example in arithmetic, must check for null first.
     */
    @SerializedName("foodCartDetailId")
    @Expose
    private Integer foodCartDetailId;
    @SerializedName("foodCartId")
    @Expose
    private Integer foodCartId;
    @SerializedName("foodMenu")
    @Expose
    private String foodMenu;
    @SerializedName("foodMenuId")
    @Expose
    private Integer foodMenuId;
    @SerializedName("foodType")
    @Expose
    private String foodType;
    @SerializedName("isCustomizable")
    @Expose
    private Integer isCustomizable;
    @SerializedName("items")
    @Expose
    private Integer items;
    @SerializedName("memID")
    @Expose
    private Object memID;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("packageCharge")
    @Expose
    private Integer packageCharge;
    /**
     * price and packageCharge hold whole numbers only. A JSON value with a fraction, such as 9.5,
     * makes Gson fail the whole parse instead of rounding it.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    /**
     * The Java name differs from the JSON key "customizationDetails", so renaming the field is
     * harmless, but changing the annotation breaks the mapping. The explicit null is the same as
     * the default, so when the key is absent the getter returns null, not an empty list.
     */
    @SerializedName("customizationDetails")
    @Expose
    private List<CustomizationDetailRestuarant> customizationDetailRestuarants = null;

    public Integer getFoodCartDetailId() {
        return foodCartDetailId;
    }

    public void setFoodCartDetailId(Integer foodCartDetailId) {
        this.foodCartDetailId = foodCartDetailId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public Object getMemID() {
        return memID;
    }

    public void setMemID(Object memID) {
        this.memID = memID;
    }

    public Object getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(Object businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public Integer getFoodCartId() {
        return foodCartId;
    }

    public void setFoodCartId(Integer foodCartId) {
        this.foodCartId = foodCartId;
    }

    public String getFoodMenu() {
        return foodMenu;
    }

    public void setFoodMenu(String foodMenu) {
        this.foodMenu = foodMenu;
    }

    public Integer getFoodMenuId() {
        return foodMenuId;
    }

    public void setFoodMenuId(Integer foodMenuId) {
        this.foodMenuId = foodMenuId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public Integer getPackageCharge() {
        return packageCharge;
    }

    public void setPackageCharge(Integer packageCharge) {
        this.packageCharge = packageCharge;
    }

    public Integer getIsCustomizable() {
        return isCustomizable;
    }

    public void setIsCustomizable(Integer isCustomizable) {
        this.isCustomizable = isCustomizable;
    }

    public Integer getItems() {
        return items;
    }

    public void setItems(Integer items) {
        this.items = items;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<CustomizationDetailRestuarant> getCustomizationDetailRestuarants() {
        return customizationDetailRestuarants;
    }

    public void setCustomizationDetailRestuarants(List<CustomizationDetailRestuarant> customizationDetailRestuarants) {
        this.customizationDetailRestuarants = customizationDetailRestuarants;
    }
}
