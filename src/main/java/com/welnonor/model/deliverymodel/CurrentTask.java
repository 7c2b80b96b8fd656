/*
 * Wraps the JSON "orderDeliveryTask" array into a list of OrderDeliveryTask items. It has the same
 * shape as CompleteTask.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentTask {

    @SerializedName("orderDeliveryTask")
    @Expose
    private List<OrderDeliveryTask> orderDeliveryTask = null;

    public List<OrderDeliveryTask> getOrderDeliveryTask() {
        return orderDeliveryTask;
    }

    public void setOrderDeliveryTask(List<OrderDeliveryTask> orderDeliveryTask) {
        this.orderDeliveryTask = orderDeliveryTask;
    }

}
