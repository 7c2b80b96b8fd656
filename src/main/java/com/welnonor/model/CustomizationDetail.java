/*
 * Represents one customization applied to a cart line, parsed by Gson and linked to its line
 * through foodCartDetailId. Fields map to JSON keys through @SerializedName, and every accessor
 * just reads or replaces the stored value. CustomizationDetailRestuarant reads the same keys, but
 * several fields here are typed String or List where that class uses Object.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomizationDetail {

    /**
     * The key keeps the spelling "Cusomization". The annotation must match the server's key
     * exactly, or the field stays null.
     */
    @SerializedName("foodCartDetailCusomizationId")
    @Expose
    private Integer foodCartDetailCusomizationId;
    /**
     * Gson fills a String field from a JSON number using its text, so a memberId of 42 reads back
     * as "42".
     */
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("foodCartDetailId")
    @Expose
    private Integer foodCartDetailId;
    @SerializedName("foodCustomization")
    @Expose
    private String foodCustomization;
    @SerializedName("fooditems")
    @Expose
    private Object fooditems;
    @SerializedName("foodCustomizationId")
    @Expose
    private Integer foodCustomizationId;
    /**
     * The element type is Object, so numbers become Doubles: the JSON [3, 7] gives a list holding
     * 3.0 and 7.0. A missing key leaves null, not an empty list.
     */
    @SerializedName("foodCustomizationIdList")
    @Expose
    private List<Object> foodCustomizationIdList = null;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Date fields are Object. A date sent as text comes back as a String and one sent as a number
     * comes back as a Double; neither is parsed into a date type.
     */
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;

    public Integer getFoodCartDetailCusomizationId() {
        return foodCartDetailCusomizationId;
    }

    public void setFoodCartDetailCusomizationId(Integer foodCartDetailCusomizationId) {
        this.foodCartDetailCusomizationId = foodCartDetailCusomizationId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getFoodCartDetailId() {
        return foodCartDetailId;
    }

    public void setFoodCartDetailId(Integer foodCartDetailId) {
        this.foodCartDetailId = foodCartDetailId;
    }

    public String getFoodCustomization() {
        return foodCustomization;
    }

    public void setFoodCustomization(String foodCustomization) {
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

    public List<Object> getFoodCustomizationIdList() {
        return foodCustomizationIdList;
    }

    public void setFoodCustomizationIdList(List<Object> foodCustomizationIdList) {
        this.foodCustomizationIdList = foodCustomizationIdList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

}
