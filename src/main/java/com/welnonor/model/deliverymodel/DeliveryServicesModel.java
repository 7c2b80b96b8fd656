/*
 * Models one application module entry for Gson with a name and a numeric applicationId.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryServicesModel {

    @SerializedName("applicationModuleName")
    @Expose
    private String applicationModuleName;
    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("applicationId")
    @Expose
    private int applicationId;

    public String getApplicationModuleName() {
        return applicationModuleName;
    }

    public int getApplicationId() {
        return applicationId;
    }

}
