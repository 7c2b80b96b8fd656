/*
 * Carries one order response for Gson: loose Object fields for the member, the order id, a status
 * and a message, plus a nested foodOrderAllVO object that Gson decodes with the FoodOrderAllVO
 * class's own field mapping. The accessors only read or write fields.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsModel {

    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("orderfoodId")
    @Expose
    private Object orderfoodId;
    @SerializedName("status")
    @Expose
    private Object status;
    /**
     * A missing or null foodOrderAllVO key leaves this field null, so the result of
     * getFoodOrderAllVO() has to be null-checked before anything inside it is read.
     */
    @SerializedName("foodOrderAllVO")
    @Expose
    private FoodOrderAllVO foodOrderAllVO;

    public Object getOrderfoodId() {
        return orderfoodId;
    }

    public void setOrderfoodId(Object orderfoodId) {
        this.orderfoodId = orderfoodId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public FoodOrderAllVO getFoodOrderAllVO() {
        return foodOrderAllVO;
    }

    public void setFoodOrderAllVO(FoodOrderAllVO foodOrderAllVO) {
        this.foodOrderAllVO = foodOrderAllVO;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

}
