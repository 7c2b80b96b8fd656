/*
 * Wraps a merchant team reply that maps only a Data block with the merchant list and its count;
 * any status or message keys are dropped on parsing.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MerchantTeamStatus {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("merchantList")
        @Expose
        private List<MerchantList> merchantList;

        /**
         * Read as sent; it is not checked against merchantList's size.
         */
        @SerializedName("merchantListCount")
        @Expose
        private int merchantListCount;

        public List<MerchantList> getMerchantList() {
            return merchantList;
        }

        public int getMerchantListCount() {
            return merchantListCount;
        }
    }
}
