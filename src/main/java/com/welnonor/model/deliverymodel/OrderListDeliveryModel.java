/*
 * Wraps a response whose three parts, keyed AdeliveryPerson, Complete Task and Current Task, Gson
 * maps onto nested objects; the accessors only get and set those references.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderListDeliveryModel {

    @SerializedName("AdeliveryPerson")
    @Expose
    private AdeliveryPerson adeliveryPerson;
    @SerializedName("Complete Task")
    @Expose
    private CompleteTask completeTask;
    @SerializedName("Current Task")
    @Expose
    private CurrentTask currentTask;

    public AdeliveryPerson getAdeliveryPerson() {
        return adeliveryPerson;
    }

    public void setAdeliveryPerson(AdeliveryPerson adeliveryPerson) {
        this.adeliveryPerson = adeliveryPerson;
    }

    public CompleteTask getCompleteTask() {
        return completeTask;
    }

    public void setCompleteTask(CompleteTask completeTask) {
        this.completeTask = completeTask;
    }

    public CurrentTask getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(CurrentTask currentTask) {
        this.currentTask = currentTask;
    }

}
