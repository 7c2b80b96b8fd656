/*
 * Gson-mapped duty record for a delivery person: a duty id, the person's id and an Integer status,
 * each with a getter and setter.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDutyModel {

    @SerializedName("deliveryPersonDutyUniqueId")
    @Expose
    private Object deliveryPersonDutyUniqueId;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * Boxed, so it is null when the response omits "status"; unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Object getDeliveryPersonDutyUniqueId() {
        return deliveryPersonDutyUniqueId;
    }

    public void setDeliveryPersonDutyUniqueId(Object deliveryPersonDutyUniqueId) {
        this.deliveryPersonDutyUniqueId = deliveryPersonDutyUniqueId;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
