/*
 * Wraps a Gson reply whose code, status and message are mapped but have no getter; callers read
 * only the list of BankListModel entries.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.deliverymodel.BankListModel;

import java.util.List;

public class BankListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<BankListModel> data;

    public List<BankListModel> getData() {
        return data;
    }

}
