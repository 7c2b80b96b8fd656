/*
 * Gson model of the member's bank-account list: a status string and a list of Datum rows, one per
 * account. Unlike BankPojo it has no code or message key, and a missing data key makes getData
 * return null.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BankListPOJO {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One bank account as the server sends it; every field is a read-only String, filled only
     * through Gson.
     */
    public static class Datum {

        @SerializedName("accHolderName")
        @Expose
        private String accHolderName;

        /**
         * Kept as a string, so leading zeros and long account numbers are not lost to numeric
         * parsing.
         */
        @SerializedName("accNumber")
        @Expose
        private String accNumber;

        @SerializedName("bankName")
        @Expose
        private String bankName;

        @SerializedName("branchAddress")
        @Expose
        private String branchAddress;

        /**
         * A String here, whereas BankModel maps the same defaultStatus key to an int; callers
         * comparing values from the two classes must handle both types.
         */
        @SerializedName("defaultStatus")
        @Expose
        private String defaultStatus;

        @SerializedName("ifscCode")
        @Expose
        private String ifscCode;

        @SerializedName("memberBankUniqueId")
        @Expose
        private String memberBankUniqueId;

        /**
         * Also a string, so a numeric parse cannot drop leading zeros.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;

        @SerializedName("type")
        @Expose
        private String type;

        public String getAccHolderName() {
            return accHolderName;
        }

        public String getAccNumber() {
            return accNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchAddress() {
            return branchAddress;
        }

        public String getDefaultStatus() {
            return defaultStatus;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getMemberBankUniqueId() {
            return memberBankUniqueId;
        }

        public String getPincode() {
            return pincode;
        }

        public String getType() {
            return type;
        }
    }
}
