/*
 * Holds delivery-person and order-tracking details parsed by Gson, each field bound to the JSON
 * key named in @SerializedName. Besides the person's name, mobile, image, code and ids, it carries
 * two separate status lists, one of OrderFoodstatus and one of OrderProductstatus, which Gson
 * fills independently from their own keys. The accessors only read and write fields and perform no
 * checks.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryBoyDetailsModel {
    @SerializedName("deliveryPersonName")
    @Expose
    private String deliveryPersonName;
    /**
     * Stored as a String, so the text is kept exactly as sent, including any leading zeros or plus
     * sign.
     */
    @SerializedName("deliveryPersonMobile")
    @Expose
    private String deliveryPersonMobile;
    /**
     * Untyped Object whose runtime type depends on the JSON value, so callers should check it
     * before casting.
     */
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("deliveryPersonImage")
    @Expose
    private String deliveryPersonImage;
    @SerializedName("deliveryPersonCode")
    @Expose
    private String deliveryPersonCode;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * Both order ids are plain Strings copied from JSON; nothing in this class ties them to the
     * status lists.
     */
    @SerializedName("orderProductUniqueId")
    @Expose
    private String orderProductUniqueId;
    @SerializedName("orderProductTrackingUniqueId")
    @Expose
    private String orderProductTrackingUniqueId;

    /**
     * Each status list starts null and stays null when its key is absent, so a response may fill
     * one list and leave the other null; check both before iterating.
     */
    @SerializedName("orderFoodStatus")
    @Expose
    private List<OrderFoodstatus> orderFoodStatus = null;

    @SerializedName("orderProductStatus")
    @Expose
    private List<OrderProductstatus> orderProductStatus = null;

    /**
     * Returns the stored list itself, so edits to the result change this object.
     */
    public List<OrderFoodstatus> getOrderFoodStatus() {
        return orderFoodStatus;
    }

    public void setOrderFoodStatus(List<OrderFoodstatus> orderFoodStatus) {
        this.orderFoodStatus = orderFoodStatus;
    }

    public String getOrderProductTrackingUniqueId() {
        return orderProductTrackingUniqueId;
    }

    public void setOrderProductTrackingUniqueId(String orderProductTrackingUniqueId) {
        this.orderProductTrackingUniqueId = orderProductTrackingUniqueId;
    }

    public String getOrderProductUniqueId() {
        return orderProductUniqueId;
    }

    public void setOrderProductUniqueId(String orderProductUniqueId) {
        this.orderProductUniqueId = orderProductUniqueId;
    }


    public Object getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(Object memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public String getDeliveryPersonMobile() {
        return deliveryPersonMobile;
    }

    public void setDeliveryPersonMobile(String deliveryPersonMobile) {
        this.deliveryPersonMobile = deliveryPersonMobile;
    }

    public String getDeliveryPersonImage() {
        return deliveryPersonImage;
    }

    public void setDeliveryPersonImage(String deliveryPersonImage) {
        this.deliveryPersonImage = deliveryPersonImage;
    }

    public String getDeliveryPersonCode() {
        return deliveryPersonCode;
    }

    public void setDeliveryPersonCode(String deliveryPersonCode) {
        this.deliveryPersonCode = deliveryPersonCode;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public List<OrderProductstatus> getOrderProductStatus() {
        return orderProductStatus;
    }

    public void setOrderProductStatus(List<OrderProductstatus> orderProductStatus) {
        this.orderProductStatus = orderProductStatus;
    }


}
