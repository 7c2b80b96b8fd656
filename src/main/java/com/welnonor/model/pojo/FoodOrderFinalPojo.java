/*
 * Maps a payload with a status, a message and a Data block that holds an order id and a wallet
 * number, both kept as strings.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodOrderFinalPojo {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * getData() returns null when the JSON has no data key, so check it before calling
     * getOrderId() or getWalletNumber().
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
