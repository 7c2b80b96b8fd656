/*
 * Binds an order creation reply: message and status plus a nested Data holding amount, creation
 * time, id, payID and receipt.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPOJO {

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
     * Static nested so Gson can create it without an OrderPOJO instance.
     */
    public static class Data {

        /**
         * amount is an int, so a missing key reads as 0 and a fractional JSON number such as 12.5
         * fails to bind.
         */
        @SerializedName("amount")
        @Expose
        private int amount;

        /**
         * createdAt stays raw text; parse it with a matching format before comparing times.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("payID")
        @Expose
        private String payID;

        @SerializedName("receipt")
        @Expose
        private String receipt;

        public int getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public String getPayID() {
            return payID;
        }

        public String getReceipt() {
            return receipt;
        }
    }
}
