/*
 * Models a payment result for Gson: a status plus one Data object. That object carries the amount,
 * the transaction code, date and unique id, and a transactionWalletBalance value.
 */
package com.welnonor.model.dashboardmodel.walletmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.login_model.Data;

public class PayTransactionResponse {

    /**
     * Qualified as PayTransactionResponse.Data so the field's type is clearly the nested class
     * below, not the imported Data type with the same simple name.
     */
    @SerializedName("data")
    @Expose
    private PayTransactionResponse.Data data;

    @SerializedName("status")
    @Expose
    private String status;

    public PayTransactionResponse.Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        /**
         * Amount and transactionWalletBalance are primitive doubles, so a missing key leaves 0.0
         * instead of null.
         */
        @SerializedName("amount")
        @Expose
        private double amount;

        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;

        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;

        @SerializedName("transactionUniqueId")
        @Expose
        private String transactionUniqueId;

        @SerializedName("transactionWalletBalance")
        @Expose
        private double transactionWalletBalance;

        public double getAmount() {
            return amount;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionUniqueId() {
            return transactionUniqueId;
        }

        public double getTransactionWalletBalance() {
            return transactionWalletBalance;
        }
    }
}
