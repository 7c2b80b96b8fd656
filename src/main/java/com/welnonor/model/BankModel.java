/*
 * Gson model of one bank account in a shorter form than BankListPOJO.Datum, with no branch
 * address, IFSC code or pincode.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankModel {

    @SerializedName("accHolderName")
    @Expose
    private String accHolderName;

    @SerializedName("accNumber")
    @Expose
    private String accNumber;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    /**
     * An int, unlike the String defaultStatus in BankListPOJO.Datum; a missing key reads as 0.
     */
    @SerializedName("defaultStatus")
    @Expose
    private int defaultStatus;

    @SerializedName("memberBankUniqueId")
    @Expose
    private String memberBankUniqueId;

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

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public String getMemberBankUniqueId() {
        return memberBankUniqueId;
    }

    public String getType() {
        return type;
    }
}
