/*
 * Reads the reply to creating an order. It holds a status string plus a nested Data object that
 * carries the order id and a wallet number.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCreateGroceryPojo {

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
     * Both ids are Strings and are null when their keys are absent. getData() returns null when
     * the reply has no data object, so check it before reading them.
     */
    public static class Data {

        @SerializedName("orderId")
        @Expose
        private String orderId;
        @SerializedName("walletNumber")
        @Expose
        private String walletNumber;

        public String getOrderId() {
            return orderId;
        }

        public String getWalletNumber() {
            return walletNumber;
        }
    }

}
