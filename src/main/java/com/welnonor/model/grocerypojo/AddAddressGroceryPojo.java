/*
 * Reads the reply to adding an address. It holds a status string and a nested Data object whose
 * only field is the returned memberFoodAddressId.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressGroceryPojo {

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
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Gson builds this static nested class from the data object. getData() returns null if data is
     * absent, so check it before reading the id.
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
