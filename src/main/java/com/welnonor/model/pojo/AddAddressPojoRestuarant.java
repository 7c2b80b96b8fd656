/*
 * Reads the reply to adding an address: a status and a Data block with the new
 * memberFoodAddressId, reached as getData().getMemberFoodAddressId().
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressPojoRestuarant {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * getData returns null when the reply omits "data", so that chained call would throw
     * NullPointerException.
     */
    public static class Data {

        @SerializedName("memberFoodAddressId")
        @Expose
        private String memberFoodAddressId;

        public String getMemberFoodAddressId() {
            return memberFoodAddressId;
        }
    }
}
