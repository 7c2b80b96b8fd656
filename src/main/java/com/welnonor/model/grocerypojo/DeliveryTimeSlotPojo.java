/*
 * Wraps a time-slot response. Gson reads status and a data list holding one DeliveryTimeSlotModel
 * per JSON array element.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.DeliveryTimeSlotModel;

import java.util.List;

public class DeliveryTimeSlotPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A missing data key leaves null; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<DeliveryTimeSlotModel> data;

    public String getStatus() {
        return status;
    }

    public List<DeliveryTimeSlotModel> getData() {
        return data;
    }

}
