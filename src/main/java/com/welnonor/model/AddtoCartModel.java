/*
 * Carries one food cart line as exchanged through Gson. It holds identifiers for the cart, the
 * line, the menu item, the business and the member, plus price, package charge, item count, status
 * and audit fields. Every accessor only reads or writes its field, and the class computes no
 * totals and validates nothing.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddtoCartModel {

    /**
     * Numbers are boxed Integer and Double, so a key absent from the JSON stays null rather than
     * 0. Unboxing such a null into int or double throws NullPointerException.
     */
    @SerializedName("businessDetailsId")
    @Expose
    private String businessDetailsId;
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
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
    /**
     * foodType and updatedDate are Object, so Gson picks String, Double, map or list according to
     * the shape of the JSON value.
     */
    @SerializedName("foodType")
    @Expose
    private Object foodType;
    @SerializedName("isCustomizable")
    @Expose
    private Integer isCustomizable;
    /**
     * Any product such as price times items must handle either value being null. For example,
     * price 120.0 with items 2 gives 240.0 only when both fields are set.
     */
    @SerializedName("items")
    @Expose
    private Integer items;
    /**
     * memID and memberId are separate keys with different types, Integer and String. Gson fills
     * each one independently, so the two can disagree.
     */
    @SerializedName("memID")
    @Expose
    private Integer memID;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * packageCharge and price are Double, so a decimal amount such as 49.5 is kept, subject to
     * binary floating-point rounding.
     */
    @SerializedName("packageCharge")
    @Expose
    private Double packageCharge;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("updatedBy")
    @Expose
    private Integer updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Starts null, and Gson replaces it only when the key is present, building a list in which
     * JSON objects become maps. Callers must null-check it before iterating.
     */
    @SerializedName("customizationDetails")
    @Expose
    private List<Object> customizationDetails = null;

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

    public Object getFoodType() {
        return foodType;
    }

    public void setFoodType(Object foodType) {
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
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

    public List<Object> getCustomizationDetails() {
        return customizationDetails;
    }

    public void setCustomizationDetails(List<Object> customizationDetails) {
        this.customizationDetails = customizationDetails;
    }

}
