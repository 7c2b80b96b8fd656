/*
 * Models a Gson reply whose only value is data.balance; the class has no status field, so a status
 * key is skipped.
 */
package com.welnonor.model.dashboardmodel.walletmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletBalanceResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Boxed Double: an absent key gives null, and unboxing that to double throws
         * NullPointerException.
         */
        @SerializedName("balance")
        @Expose
        private Double balance;

        public Double getBalance() {
            return balance;
        }
    }
}
