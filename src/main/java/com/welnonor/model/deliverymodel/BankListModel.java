/*
 * Models one bank account entry for Gson with a bank name, an account number, a holder name and an
 * ifsccode value, all read-only strings.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankListModel {

    @SerializedName("bankName")
    @Expose
    private String bankName;
    /**
     * The account number is a string, so leading zeros are kept exactly as sent.
     */
    @SerializedName("accNumber")
    @Expose
    private String accNumber;
    @SerializedName("accHolderName")
    @Expose
    private String accHolderName;
    @SerializedName("ifsccode")
    @Expose
    private String ifsccode;

    public String getBankName() {
        return bankName;
    }

    public String getAccNumber() {
        return accNumber;
    }

    public String getAccHolderName() {
        return accHolderName;
    }

    public String getIfsccode() {
        return ifsccode;
    }

}
