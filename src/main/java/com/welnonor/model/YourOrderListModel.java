/*
 * Holds one order-list response as mapped by Gson: a member id, a list of FoodOrderAllVOList
 * entries, a status and a message, with a getter and setter for each.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YourOrderListModel {

    /**
     * The id, status and message fields are typed Object, so Gson fills them with whatever JSON
     * type arrives: a String for text, a Double for any number, a map for a nested object.
     */
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("foodOrderAllVOList")
    @Expose
    private List<FoodOrderAllVOList> foodOrderAllVOList = null;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("message")
    @Expose
    private Object message;

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public List<FoodOrderAllVOList> getFoodOrderAllVOList() {
        return foodOrderAllVOList;
    }

    public void setFoodOrderAllVOList(List<FoodOrderAllVOList> foodOrderAllVOList) {
        this.foodOrderAllVOList = foodOrderAllVOList;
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
