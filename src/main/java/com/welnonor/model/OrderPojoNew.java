/*
 * Binds a transaction reply three levels deep: status, then data, then transaction with amount,
 * code, date and wallet balance. Each level is null when its key is absent, so
 * getData().getTransaction().getAmount() needs null checks along the way.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPojoNew {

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

    public static class Data {

        @SerializedName("transaction")
        @Expose
        private Transaction transaction;

        public Transaction getTransaction() {
            return transaction;
        }

        /**
         * Static nested inside Data so Gson builds it directly.
         */
        public static class Transaction {

            /**
             * amount is a double and reads 0.0 when missing; transactionWalletBalance, in
             * contrast, stays a string.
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

            /**
             * The wallet balance needs parsing before arithmetic, and its string form keeps
             * whatever decimals the reply sent.
             */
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
}
