/*
 * Holds a bank's code and name, readable and writable through getters and setters, under the keys
 * bankCode and bankName.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetBankingBankData {

    /**
     * Unlike NetBankingGetBankPojo.Datum, values here can be set after construction.
     */
    @SerializedName("bankCode")
    @Expose
    private String bankCode;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
