/*
 * Wraps a cart response whose data list holds one CartListModel per JSON array element, alongside
 * code, status and message.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListPojo {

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
     * An empty array gives an empty list; a missing key gives null.
     */
    @SerializedName("data")
    @Expose
    private List<CartListModel> data;

    public String getStatus() {
        return status;
    }

    public List<CartListModel> getData() {
        return data;
    }

}
