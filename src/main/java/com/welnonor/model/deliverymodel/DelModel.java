/*
 * Models one delivery task entry for Gson with time, task, money, name, order and address, every
 * one a read-only string.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelModel {

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("task")
    @Expose
    private String task;
    /**
     * Money is text, not a number, so any arithmetic needs parsing first, and a non-numeric value
     * only fails at that point.
     */
    @SerializedName("money")
    @Expose
    private String money;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("address")
    @Expose
    private String address;

    public String getTime() {
        return time;
    }

    public String getTask() {
        return task;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getAddress() {
        return address;
    }

}
