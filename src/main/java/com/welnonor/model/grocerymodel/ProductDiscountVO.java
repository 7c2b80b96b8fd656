/*
 * Holds discount data read by Gson and nested in MyShopingProduct under productDiscountVO. Every
 * field is declared Object, so Gson fills each one with whatever JSON type arrives, and nothing
 * here converts a value to a number or date. The accessors only store and return the values.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDiscountVO {

    /**
     * As an Object, a JSON number such as 7 arrives as Double 7.0. Comparing it with an Integer 7
     * through equals is false, so convert it through Number first.
     */
    @SerializedName("productDiscountId")
    @Expose
    private Object productDiscountId;
    @SerializedName("businessDetailsId")
    @Expose
    private Object businessDetailsId;
    @SerializedName("typeId")
    @Expose
    private Object typeId;
    @SerializedName("discountFor")
    @Expose
    private Object discountFor;
    /**
     * Whether it comes as a string or a number, the value is kept as parsed. Arithmetic needs a
     * check such as instanceof Number, followed by doubleValue().
     */
    @SerializedName("discount")
    @Expose
    private Object discount;
    @SerializedName("discountType")
    @Expose
    private Object discountType;
    /**
     * The minimum and maximum are not checked against each other, so a minimum above the maximum
     * is stored as is.
     */
    @SerializedName("discountMinimum")
    @Expose
    private Object discountMinimum;
    @SerializedName("discountMaximum")
    @Expose
    private Object discountMaximum;
    /**
     * Nothing here parses the dates: a JSON string stays a String, and a number becomes Double.
     */
    @SerializedName("startDate")
    @Expose
    private Object startDate;
    @SerializedName("endDate")
    @Expose
    private Object endDate;
    @SerializedName("createdDate")
    @Expose
    private Object createdDate;
    @SerializedName("message")
    @Expose
    private Object message;

    public Object getProductDiscountId() {
        return productDiscountId;
    }

    public void setProductDiscountId(Object productDiscountId) {
        this.productDiscountId = productDiscountId;
    }

    public Object getBusinessDetailsId() {
        return businessDetailsId;
    }

    public void setBusinessDetailsId(Object businessDetailsId) {
        this.businessDetailsId = businessDetailsId;
    }

    public Object getTypeId() {
        return typeId;
    }

    public void setTypeId(Object typeId) {
        this.typeId = typeId;
    }

    public Object getDiscountFor() {
        return discountFor;
    }

    public void setDiscountFor(Object discountFor) {
        this.discountFor = discountFor;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Object discountType) {
        this.discountType = discountType;
    }

    public Object getDiscountMinimum() {
        return discountMinimum;
    }

    public void setDiscountMinimum(Object discountMinimum) {
        this.discountMinimum = discountMinimum;
    }

    public Object getDiscountMaximum() {
        return discountMaximum;
    }

    public void setDiscountMaximum(Object discountMaximum) {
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

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

}
