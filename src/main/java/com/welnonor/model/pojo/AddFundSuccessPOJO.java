/*
 * Reads an add-funds reply: status, message and a Data block with the amount, transaction code and
 * date, and the resulting wallet balance.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.login_model.Data;

public class AddFundSuccessPOJO {

    /**
     * The qualified name AddFundSuccessPOJO.Data selects the nested type below, so "data" is
     * parsed into the transaction fields and not into the imported Data class.
     */
    @SerializedName("data")
    @Expose
    private AddFundSuccessPOJO.Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public AddFundSuccessPOJO.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        /**
         * amount is a double while transactionWalletBalance is a string: JSON 25.5 reads as 25.5,
         * but "125.50" stays text and must be parsed before arithmetic, and an absent amount reads
         * as 0.0.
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

        @SerializedName("transactionWalletBalance")
        @Expose
        private String transactionWalletBalance;

        public double getAmount() {
            return amount;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionWalletBalance() {
            return transactionWalletBalance;
        }
    }
}
