/*
 * Holds one transaction read by Gson: two untyped ids, two String codes, two Double amounts, an
 * Integer status and a date string, each with a getter and setter. No accessor derives or checks a
 * value, so the balance is stored exactly as the JSON sends it and is never recomputed from the
 * amount.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {
    /**
     * Both ids are Object, so a JSON number such as 42 becomes Double 42.0 and a JSON string stays
     * a String.
     */
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("transactionUniqueId")
    @Expose
    private String transactionUniqueId;
    @SerializedName("transactionCode")
    @Expose
    private String transactionCode;
    /**
     * A JSON amount of 250 is read as Double 250.0. If the key is absent the field is null, and
     * unboxing it to double throws NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The wallet balance is stored as received, and nothing here checks it against amount.
     */
    @SerializedName("transactionWalletBalance")
    @Expose
    private Double transactionWalletBalance;
    /**
     * The date is left as unparsed text.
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

    public String getTransactionUniqueId() {
        return transactionUniqueId;
    }

    public void setTransactionUniqueId(String transactionUniqueId) {
        this.transactionUniqueId = transactionUniqueId;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getTransactionWalletBalance() {
        return transactionWalletBalance;
    }

    public void setTransactionWalletBalance(Double transactionWalletBalance) {
        this.transactionWalletBalance = transactionWalletBalance;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

}
