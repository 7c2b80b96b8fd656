/*
 * Gson target for a reply that carries a list of DeliveryLocationModel entries beside the code,
 * status and message strings.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.deliverymodel.DeliveryLocationModel;

import java.util.List;

public class DeliveryLocationPojo {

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
    private List<DeliveryLocationModel> data;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself; it is null when data is absent and empty when the reply
     * sends [].
     */
    public List<DeliveryLocationModel> getData() {
        return data;
    }

}
