/*
 * Gson target wrapping a single DeliveryPersonDetailsModel under the data key, beside the code,
 * status and message strings.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.deliverymodel.DeliveryPersonDetailsModel;

public class DeliveryPersonDetailsPojo {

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
    private DeliveryPersonDetailsModel data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply omits data, so check it before reading the model's fields.
     */
    public DeliveryPersonDetailsModel getData() {
        return data;
    }

}
