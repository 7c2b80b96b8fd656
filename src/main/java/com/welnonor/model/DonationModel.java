/*
 * Carries one transaction record parsed by Gson. Each JSON key maps to a field through
 * @SerializedName, and getters and setters pass values through without checks. Amounts, status and
 * balance arrive as the raw Integer the JSON holds, and the date as raw text.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DonationModel
{
    /**
     * Object lets the id arrive as a number, a string or null. A numeric id comes back from Gson
     * as a Double, not an Integer.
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
     * Integer, so a missing amount reads as null, and unboxing it into an int throws
     * NullPointerException. A decimal value in the JSON makes Gson fail rather than round.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("transactionWalletBalance")
    @Expose
    private Integer transactionWalletBalance;
    /**
     * Kept as the raw JSON text. Nothing here parses it, so any date conversion falls to callers.
     */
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

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTransactionWalletBalance() {
        return transactionWalletBalance;
    }

    public void setTransactionWalletBalance(Integer transactionWalletBalance) {
        this.transactionWalletBalance = transactionWalletBalance;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

}
