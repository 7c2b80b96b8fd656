/*
 * Holds one cart line as a Gson-mapped record, with scalar fields and a list of
 * CustomizationDetail objects bound to the JSON keys named in each @SerializedName. Getters and
 * setters pass values straight through without checks, so a key missing from the payload leaves
 * its field null.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one and then assigns fields by
 * reflection, bypassing the setters.
 */
public class CartDetail {
    @SerializedName("foodCartDetailId")
    @Expose
    private Integer foodCartDetailId;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    /**
     * memberId is held as a String and memID as an Integer, and nothing here keeps the two
     * consistent with each other.
     */
    @SerializedName("memID")
    @Expose
    private Integer memID;
    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;
    @SerializedName("foodCartId")
    @Expose
    private Integer foodCartId;
    @SerializedName("foodMenu")
    @Expose
    private String foodMenu;
    @SerializedName("foodMenuId")
    @Expose
    private Integer foodMenuId;
    /**
     * price and packageCharge are Double, so JSON 120 reads as 120.0. Sums of such values are
     * binary floating point, for example 0.1 plus 0.2 gives 0.30000000000000004, so round before
     * display or comparison.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("foodType")
    @Expose
    private String foodType;
    @SerializedName("packageCharge")
    @Expose
    private Double packageCharge;
    /**
     * isCustomizable is an Integer, so JSON 1 parses but JSON true makes Gson throw a
     * JsonSyntaxException.
     */
    @SerializedName("isCustomizable")
    @Expose
    private Integer isCustomizable;
    @SerializedName("items")
    @Expose
    private Integer items;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    /**
     * Because createdDate and updatedDate are typed Object, a date sent as text arrives as a
     * String and a numeric timestamp arrives as a Double.
     */
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedBy")
    @Expose
    private Integer updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson reads the generic type from this field's declaration, so each array element becomes a
     * CustomizationDetail. An empty array gives an empty list, but an absent key or JSON null
     * leaves null, so callers must check for both.
     */
    @SerializedName("customizationDetails")
    @Expose
    private List<CustomizationDetail> customizationDetails = null;

    public Integer getFoodCartDetailId() {
        return foodCartDetailId;
    }

    public void setFoodCartDetailId(Integer foodCartDetailId) {
        this.foodCartDetailId = foodCartDetailId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getMemID() {
        return memID;
    }

    public void setMemID(Integer memID) {
        this.memID = memID;
    }

    public String getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(String businessDetailsId) {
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public Double getPackageCharge() {
        return packageCharge;
    }

    public void setPackageCharge(Double packageCharge) {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The stored list is returned without copying, so changes made through it alter this cart line
     * directly.
     */
    public List<CustomizationDetail> getCustomizationDetails() {
        return customizationDetails;
    }

    public void setCustomizationDetails(List<CustomizationDetail> customizationDetails) {
        this.customizationDetails = customizationDetails;
    }
}
