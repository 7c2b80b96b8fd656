/*
 * Models a wallet statement reply for Gson: a status, a message and a list of Datum groups. Each
 * group pairs a date string with a walletList of WalletList rows, so a reader loops over the
 * groups and then over each group's rows. Every row repeats its own date and carries an amount, a
 * balance, payment and transaction details, and a name and image path.
 */
package com.welnonor.model.dashboardmodel.statementmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StatmentListResponse {

    /**
     * Null if the key is absent, while an empty JSON array gives an empty list, so a caller checks
     * for both before looping.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Datum {

        @SerializedName("date")
        @Expose
        private String date;

        /**
         * Holds the rows for this group; WalletList is a static nested class, so Gson can create
         * rows without an enclosing Datum instance.
         */
        @SerializedName("walletList")
        @Expose
        private List<WalletList> walletList;

        public String getDate() {
            return date;
        }

        public List<WalletList> getWalletList() {
            return walletList;
        }

        public static class WalletList {

            /**
             * Amount and balance are primitive doubles, so a missing key reads as 0.0 rather than
             * null.
             */
            @SerializedName("amount")
            @Expose
            private double amount;

            @SerializedName("balance")
            @Expose
            private double balance;

            /**
             * The row's own date string, separate from the group's date; nothing here checks that
             * the two agree.
             */
            @SerializedName("date")
            @Expose
            private String date;

            @SerializedName("imagePath")
            @Expose
            private String imagePath;

            @SerializedName("name")
            @Expose
            private String name;

            @SerializedName("paymentType")
            @Expose
            private String paymentType;

            @SerializedName("transactionCode")
            @Expose
            private String transactionCode;

            @SerializedName("transactionType")
            @Expose
            private String transactionType;

            @SerializedName("userType")
            @Expose
            private String userType;

            public double getAmount() {
                return amount;
            }

            public double getBalance() {
                return balance;
            }

            public String getDate() {
                return date;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getName() {
                return name;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getTransactionCode() {
                return transactionCode;
            }

            public String getTransactionType() {
                return transactionType;
            }

            public String getUserType() {
                return userType;
            }
        }
    }
}
