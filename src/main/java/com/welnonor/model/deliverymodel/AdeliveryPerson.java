/*
 * Models a Gson reply object holding a single deliveryPersonUniqueId string, which is null when
 * the key is absent.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdeliveryPerson {

    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

}
