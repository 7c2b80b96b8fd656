/*
 * Holds bank account and card details as a mutable bean that Gson maps through the JSON keys named
 * by @SerializedName. The bank fields are account number, bank id and name, holder, branch address
 * and code, and pincode. The card fields are holder name, id, number, type and valid-through text,
 * and there is also a default-status string. All of them are strings.
 */
package com.welnonor.model.dashboardmodel.walletmodel.cardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BanknCardModel {

    /**
     * The JSON keys mix snake case (acc_number, bank_name) and camel case (bankId, cardNum), and
     * each must match exactly, so a reply using "accNumber" would leave this field null.
     */
    @SerializedName("acc_number")
    @Expose
    private String acc_number;

    @SerializedName("bankId")
    @Expose
    private String bankId;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("bankholdername")
    @Expose
    private String bankholdername;

    @SerializedName("cardHolderName")
    @Expose
    private String cardHolderName;

    @SerializedName("cardId")
    @Expose
    private String cardId;

    /**
     * Stored as text, so leading zeros and any spacing survive unchanged.
     */
    @SerializedName("cardNum")
    @Expose
    private String cardNum;

    @SerializedName("cardType")
    @Expose
    private String cardType;

    @SerializedName("cardValidThru")
    @Expose
    private String cardValidThru;

    /**
     * A string rather than a boolean, so callers compare its text instead of testing it as a flag.
     */
    @SerializedName("defaultstatus")
    @Expose
    private String defaultstatus;

    @SerializedName("branAdd")
    @Expose
    private String branAdd;

    @SerializedName("branchCode")
    @Expose
    private String branchCode;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    public String getAcc_number() {
        return acc_number;
    }

    public void setAcc_number(String acc_number) {
        this.acc_number = acc_number;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBankholdername() {
        return bankholdername;
    }

    public void setBankholdername(String bankholdername) {
        this.bankholdername = bankholdername;
    }

    /**
     * The fields branAdd, branchCode and pincode have setters but no getters, so their values
     * leave the object only through reflection, as in Gson serialization.
     */
    public void setBranAdd(String branAdd) {
        this.branAdd = branAdd;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardValidThru() {
        return cardValidThru;
    }

    public void setCardValidThru(String cardValidThru) {
        this.cardValidThru = cardValidThru;
    }

    public String getDefaultstatus() {
        return defaultstatus;
    }

    public void setDefaultstatus(String defaultstatus) {
        this.defaultstatus = defaultstatus;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
