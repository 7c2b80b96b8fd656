/*
 * Holds two delivery address strings read by Gson, one typed address and one under gpsAddress.
 * Neither is checked or derived from the other.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDeliveryAddress {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("gpsAddress")
    @Expose
    private String gpsAddress;

    public String getAddress() {
        return address;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

}
