/*
 * Carries one service entry of a delivery person for JSON mapping through Gson, pairing a numeric
 * applicationId with a mapping unique id and a display name; the accessors store and return values
 * unchanged.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryServicesNewModel {

    /**
     * A boxed Integer, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("applicationId")
    @Expose
    private Integer applicationId;
    @SerializedName("deliveryPersonServiceMappingUniqueId")
    @Expose
    private String deliveryPersonServiceMappingUniqueId;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public String getDeliveryPersonServiceMappingUniqueId() {
        return deliveryPersonServiceMappingUniqueId;
    }

    public void setDeliveryPersonServiceMappingUniqueId(String deliveryPersonServiceMappingUniqueId) {
        this.deliveryPersonServiceMappingUniqueId = deliveryPersonServiceMappingUniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
