/*
 * Carries one discount record decoded by Gson, with a plain getter and setter for each field and
 * no other logic. The numeric fields are boxed Integers, so a missing key yields null rather than
 * 0. The date, audit and message fields are typed Object, so their runtime type follows whatever
 * JSON value arrived. The class is not Parcelable.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodDiscountListRestuarant {


    @SerializedName("foodDiscountId")
    @Expose
    private Integer foodDiscountId;
    @SerializedName("businessDetailsId")
    @Expose
    private Integer businessDetailsId;
    @SerializedName("typeId")
    @Expose
    private Integer typeId;
    @SerializedName("discountFor")
    @Expose
    private String discountFor;
    /**
     * The JSON key is discount_restuarant, not discount. A payload that sends the value under the
     * key discount therefore leaves this field null, even though getDiscount and setDiscount use
     * the short name.
     */
    @SerializedName("discount_restuarant")
    @Expose
    private Integer discount;

    @SerializedName("discountType")
    @Expose
    private String discountType;
    /**
     * discountMinimum and discountMaximum are independent fields; nothing here checks that the
     * minimum is below the maximum or that either one is set.
     */
    @SerializedName("discountMinimum")
    @Expose
    private Integer discountMinimum;
    @SerializedName("discountMaximum")
    @Expose
    private Integer discountMaximum;
    /**
     * Typed Object, so a date sent as a string arrives as a String and a date sent as a number
     * arrives as a Double; nothing in this class parses it.
     */
    @SerializedName("startDate")
    @Expose
    private Object startDate;
    @SerializedName("endDate")
    @Expose
    private Object endDate;
    @SerializedName("adminMemberId")
    @Expose
    private Object adminMemberId;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("updatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Typed Object like the audit fields, so it may hold a String, a number, a map or a list,
     * depending on the JSON.
     */
    @SerializedName("message")
    @Expose
    private Object message;

    public Object getAdminMemberId() {
        return adminMemberId;
    }

    public void setAdminMemberId(Object adminMemberId) {
        this.adminMemberId = adminMemberId;
    }

    public Integer getFoodDiscountId() {
        return foodDiscountId;
    }

    public void setFoodDiscountId(Integer foodDiscountId) {
        this.foodDiscountId = foodDiscountId;
    }

    public Integer getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(Integer businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getDiscountFor() {
        return discountFor;
    }

    public void setDiscountFor(String discountFor) {
        this.discountFor = discountFor;
    }

    /**
     * Returns null when the discount_restuarant key was absent, so unboxing the result to int
     * without a null check throws a NullPointerException.
     */
    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Integer getDiscountMinimum() {
        return discountMinimum;
    }

    public void setDiscountMinimum(Integer discountMinimum) {
        this.discountMinimum = discountMinimum;
    }

    public Integer getDiscountMaximum() {
        return discountMaximum;
    }

    public void setDiscountMaximum(Integer discountMaximum) {
        this.discountMaximum = discountMaximum;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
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

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

}
