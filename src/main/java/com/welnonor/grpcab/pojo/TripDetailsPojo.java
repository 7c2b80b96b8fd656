/*
 * Gson maps a trip-details reply here. Status gives the outcome and data is one TripDetailsModel;
 * code and message are parsed but have no getter.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.grpcab.model.TripDetailsModel;

public class TripDetailsPojo {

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
     * Gson leaves this null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private TripDetailsModel data;

    public String getStatus() {
        return status;
    }

    public TripDetailsModel getData() {
        return data;
    }

}
