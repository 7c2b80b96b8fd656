/*
 * Gson target for a delivery time slot, holding the same three date and time strings as
 * DeliveryTime plus a deliveryTimeSlotId.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryTimeSlotModel {

    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * A primitive int, so an absent or null key reads as 0, not null.
     */
    @SerializedName("deliveryTimeSlotId")
    @Expose
    private int deliveryTimeSlotId;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDeliveryTimeSlotId() {
        return deliveryTimeSlotId;
    }

}
