/*
 * Gson wrapper for the cancel-reason answer: code, status and message plus a list of
 * CancelReasonModel entries. Only status and the list have getters, and a missing data field
 * leaves the list null.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.grpcab.model.CancelReasonModel;

import java.util.List;

public class CancelResonPojo {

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
    private List<CancelReasonModel> data;

    public String getStatus() {
        return status;
    }

    public List<CancelReasonModel> getData() {
        return data;
    }

}
