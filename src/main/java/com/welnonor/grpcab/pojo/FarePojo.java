/*
 * Gson wrapper for the fare answer. CabMainActivity.requestFares accepts it only when status
 * equals "success" in any letter case and data is non-null, then keys each FareList entry by its
 * fare type.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.grpcab.model.FareList;

import java.util.List;

public class FarePojo {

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
    private List<FareList> data;

    public String getStatus() {
        return status;
    }

    public List<FareList> getData() {
        return data;
    }

}
