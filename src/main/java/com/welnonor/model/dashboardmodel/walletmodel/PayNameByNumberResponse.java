/*
 * Models a Gson reply holding a status, a message and one Data object with first, middle and last
 * names, a merchant id and a wallet number.
 */
package com.welnonor.model.dashboardmodel.walletmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayNameByNumberResponse {

    /**
     * A single object rather than a list; null when the reply omits data or sends null, so check
     * it before calling the Data getters.
     */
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

    public static class Data {

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        /**
         * Name strings stay null when absent, and joining the three parts without a null check
         * would put the text "null" into the result.
         */
        @SerializedName("middleName")
        @Expose
        private String middleName;

        @SerializedName("walletNumber")
        @Expose
        private String walletNumber;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getWalletNumber() {
            return walletNumber;
        }
    }
}
