/*
 * Gson target for one saved grocery address: the address and gpsAddress texts, addressType,
 * landmark and memberFoodAddressId, each a string that stays null when its key is absent.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAddressModelGrocery {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("gpsAddress")
    @Expose
    private String gpsAddress;
    @SerializedName("addressType")
    @Expose
    private String addressType;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Kept as a string, so compare it with equals rather than ==.
     */
    @SerializedName("memberFoodAddressId")
    @Expose
    private String memberFoodAddressId;

    public String getAddress() {
        return address;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMemberFoodAddressId() {
        return memberFoodAddressId;
    }

}
