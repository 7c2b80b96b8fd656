/*
 * Maps one transaction record from JSON onto fields through Gson's @SerializedName keys, exposing
 * them through plain getters and setters. The transaction code and date stay as strings; the
 * amount, status and wallet balance are ints.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantTransactionPojo {

    /**
     * Both ids are typed as Object, so their runtime type follows the JSON. A numeric id such as
     * 42 arrives as the Double 42.0, and a quoted one arrives as a String, so comparisons must
     * allow for either.
     */
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("transactionCode")
    @Expose
    private String transactionCode;
    /**
     * Amount, status and wallet balance are ints: a missing key leaves 0, and a fractional value
     * such as 10.5 makes Gson's parse fail instead of rounding.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("transactionWalletBalance")
    @Expose
    private int transactionWalletBalance;
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransactionWalletBalance() {
        return transactionWalletBalance;
    }

    public void setTransactionWalletBalance(int transactionWalletBalance) {
        this.transactionWalletBalance = transactionWalletBalance;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
