/*
 * Holds one customization entry nested in a CartDetailRestuarant line, parsed by Gson from that
 * line's "customizationDetails" array. It reads the same JSON keys as CustomizationDetail, but
 * most fields here are Object. Values therefore keep whatever JSON type arrived, and callers must
 * check the type before casting. The accessors only read or replace fields.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomizationDetailRestuarant {

    @SerializedName("foodCartDetailCusomizationId")
    @Expose
    private Integer foodCartDetailCusomizationId;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    /**
     * This id links the entry to its cart line, but nothing here checks it against the id of the
     * enclosing CartDetailRestuarant.
     */
    @SerializedName("foodCartDetailId")
    @Expose
    private Integer foodCartDetailId;
    /**
     * foodCustomization is Object here, so a text name arrives as a String that must be cast
     * before use. CustomizationDetail declares the same key as a String field.
     */
    @SerializedName("foodCustomization")
    @Expose
    private Object foodCustomization;
    @SerializedName("fooditems")
    @Expose
    private Object fooditems;
    @SerializedName("foodCustomizationId")
    @Expose
    private Integer foodCustomizationId;
    /**
     * An array under this key becomes a list whose numeric elements are Doubles. A missing key
     * gives null.
     */
    @SerializedName("foodCustomizationIdList")
    @Expose
    private Object foodCustomizationIdList;
    @SerializedName("flag")
    @Expose
    private Object flag;
    /**
     * status is Object, so a JSON 1 is stored as the Double 1.0. Comparing it with the Integer 1
     * through equals returns false.
     */
    @SerializedName("status")
    @Expose
    private Object status;
    /**
     * createdBy is Integer here, while CustomizationDetail reads the same key as String. A
     * non-numeric value such as "admin" therefore makes Gson fail this parse.
     */
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;

    public Integer getFoodCartDetailCusomizationId() {
        return foodCartDetailCusomizationId;
    }

    public void setFoodCartDetailCusomizationId(Integer foodCartDetailCusomizationId) {
        this.foodCartDetailCusomizationId = foodCartDetailCusomizationId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public Integer getFoodCartDetailId() {
        return foodCartDetailId;
    }

    public void setFoodCartDetailId(Integer foodCartDetailId) {
        this.foodCartDetailId = foodCartDetailId;
    }

    public Object getFoodCustomization() {
        return foodCustomization;
    }

    public void setFoodCustomization(Object foodCustomization) {
        this.foodCustomization = foodCustomization;
    }

    public Object getFooditems() {
        return fooditems;
    }

    public void setFooditems(Object fooditems) {
        this.fooditems = fooditems;
    }

    public Integer getFoodCustomizationId() {
        return foodCustomizationId;
    }

    public void setFoodCustomizationId(Integer foodCustomizationId) {
        this.foodCustomizationId = foodCustomizationId;
    }

    public Object getFoodCustomizationIdList() {
        return foodCustomizationIdList;
    }

    public void setFoodCustomizationIdList(Object foodCustomizationIdList) {
        this.foodCustomizationIdList = foodCustomizationIdList;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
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

}
