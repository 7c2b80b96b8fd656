/*
 * Holds one record of eighteen JSON values that Gson fills and writes through fields bound by
 * @SerializedName, with one plain getter and setter for each. Every field is typed Object, so each
 * value keeps whatever shape Gson gives it: a LinkedTreeMap for a JSON object, an ArrayList for an
 * array, a Double for any number, a String, a Boolean, or null. No accessor reads or touches
 * another field, so they can be called in any order and none depends on another having run first.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderRepeatModel {

    @SerializedName("businessDetailsId")
    @Expose
    private Object businessDetailsId;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("customizationDetails")
    @Expose
    private Object customizationDetails;
    @SerializedName("foodCartDetailId")
    @Expose
    private Object foodCartDetailId;
    @SerializedName("foodCartId")
    @Expose
    private Object foodCartId;
    @SerializedName("foodMenu")
    @Expose
    private Object foodMenu;
    @SerializedName("foodMenuId")
    @Expose
    private Object foodMenuId;
    @SerializedName("foodType")
    @Expose
    private Object foodType;
    /**
     * Whether this holds a Boolean, a Double or a String depends only on the JSON token. A JSON
     * true arrives as Boolean.TRUE, but a JSON 1 arrives as Double 1.0, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("isCustomizable")
    @Expose
    private Object isCustomizable;
    /**
     * A JSON array here becomes an ArrayList, and any objects inside it become LinkedTreeMap
     * entries, not typed model objects.
     */
    @SerializedName("items")
    @Expose
    private Object items;
    /**
     * memID and memberId are two separate JSON keys held in two separate fields. Filling one never
     * fills the other.
     */
    @SerializedName("memID")
    @Expose
    private Object memID;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("packageCharge")
    @Expose
    private Object packageCharge;
    /**
     * A JSON price of 120 is read as Double 120.0. Casting the result of getPrice to Integer
     * therefore throws ClassCastException.
     */
    @SerializedName("price")
    @Expose
    private Object price;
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
     * Each getter returns the stored reference unchanged, which is null when the key was absent
     * from the JSON.
     */
    public Object getFoodCartDetailId() {
        return foodCartDetailId;
    }

    public void setFoodCartDetailId(Object foodCartDetailId) {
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

    public Object getFoodCartId() {
        return foodCartId;
    }

    public void setFoodCartId(Object foodCartId) {
        this.foodCartId = foodCartId;
    }

    public Object getFoodMenu() {
        return foodMenu;
    }

    public void setFoodMenu(Object foodMenu) {
        this.foodMenu = foodMenu;
    }

    public Object getFoodMenuId() {
        return foodMenuId;
    }

    public void setFoodMenuId(Object foodMenuId) {
        this.foodMenuId = foodMenuId;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getFoodType() {
        return foodType;
    }

    public void setFoodType(Object foodType) {
        this.foodType = foodType;
    }

    public Object getPackageCharge() {
        return packageCharge;
    }

    public void setPackageCharge(Object packageCharge) {
        this.packageCharge = packageCharge;
    }

    public Object getIsCustomizable() {
        return isCustomizable;
    }

    public void setIsCustomizable(Object isCustomizable) {
        this.isCustomizable = isCustomizable;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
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

    public Object getCustomizationDetails() {
        return customizationDetails;
    }

    public void setCustomizationDetails(Object customizationDetails) {
        this.customizationDetails = customizationDetails;
    }
}
