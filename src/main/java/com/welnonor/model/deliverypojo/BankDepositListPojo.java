/*
 * Models a Gson reply with a code, a status, a message and a list of BankDepositListModel entries;
 * the getters expose only the status and the list.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.deliverymodel.BankDepositListModel;

import java.util.List;

public class BankDepositListPojo {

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
     * Null when data is missing; the getter returns the list itself.
     */
    @SerializedName("data")
    @Expose
    private List<BankDepositListModel> data;

    public String getStatus() {
        return status;
    }

    public List<BankDepositListModel> getData() {
        return data;
    }

}
