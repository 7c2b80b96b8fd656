/*
 * Gson target for the signup reply; its data key is read as an UpdateDetailsModel, the same
 * payload type UpdateDetailsPojo carries, and code, status and message stay raw strings.
 */
package com.welnonor.model.deliverypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.deliverymodel.UpdateDetailsModel;

public class DeliverySignupPojo {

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
    private UpdateDetailsModel data;

    public String getStatus() {
        return status;
    }

    public UpdateDetailsModel getData() {
        return data;
    }

}
