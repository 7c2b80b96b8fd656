/*
 * Wraps the booking-status answer. Only status has a getter, and CabMainActivity reaches data by
 * serializing the whole object back to JSON with Gson.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingStatusPojo {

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
    private BookingStatusModel data;

    public String getStatus() {
        return status;
    }

}
