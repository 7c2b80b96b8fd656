/*
 * Holds one payment-order JSON record for Gson: amounts, identifiers, a signature, error details,
 * a success flag and a nested Transaction object, each bound to the key named in its
 * @SerializedName. Two keys, error_description and error_reason, are snake case while their Java
 * fields are camel case, so the annotation, not the field name, decides the wire name. The
 * accessors only read and write fields; nothing is computed or checked.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPojoModel {

    /**
     * The amount fields are Object, so a JSON number such as 50000 arrives as Double 50000.0 and a
     * quoted amount arrives as String. Turning either into a whole number needs an instanceof
     * check before converting.
     */
    @SerializedName("amount")
    @Expose
    private Object amount;
    @SerializedName("amountDue")
    @Expose
    private Object amountDue;
    @SerializedName("amountPaid")
    @Expose
    private Object amountPaid;
    @SerializedName("attempts")
    @Expose
    private Object attempts;
    @SerializedName("createdAt")
    @Expose
    private Object createdAt;
    @SerializedName("currency")
    @Expose
    private Object currency;
    @SerializedName("entity")
    @Expose
    private Object entity;
    @SerializedName("error_description")
    @Expose
    private String errorDescription;
    @SerializedName("error_reason")
    @Expose
    private Object errorReason;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("notes")
    @Expose
    private Object notes;
    @SerializedName("offerId")
    @Expose
    private Object offerId;
    @SerializedName("orderUniqueId")
    @Expose
    private Object orderUniqueId;
    @SerializedName("payID")
    @Expose
    private String payID;
    @SerializedName("paymentId")
    @Expose
    private String paymentId;
    @SerializedName("paymentMode")
    @Expose
    private Object paymentMode;
    @SerializedName("receipt")
    @Expose
    private Object receipt;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("sucessStatus")
    @Expose
    private Integer sucessStatus;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    @SerializedName("userId")
    @Expose
    private String userId;

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Object amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Object getNotes() {
        return notes;
    }

    public void setNotes(Object notes) {
        this.notes = notes;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Object amountDue) {
        this.amountDue = amountDue;
    }

    public Object getCurrency() {
        return currency;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public Object getReceipt() {
        return receipt;
    }

    public void setReceipt(Object receipt) {
        this.receipt = receipt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public Object getOrderUniqueId() {
        return orderUniqueId;
    }

    public void setOrderUniqueId(Object orderUniqueId) {
        this.orderUniqueId = orderUniqueId;
    }

    public Object getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Object paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Object getOfferId() {
        return offerId;
    }

    public void setOfferId(Object offerId) {
        this.offerId = offerId;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public Object getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(Object errorReason) {
        this.errorReason = errorReason;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getAttempts() {
        return attempts;
    }

    public void setAttempts(Object attempts) {
        this.attempts = attempts;
    }

    public Integer getSucessStatus() {
        return sucessStatus;
    }

    /**
     * A null passed here is left out of the encoded JSON unless the Gson instance serializes
     * nulls.
     */
    public void setSucessStatus(Integer sucessStatus) {
        this.sucessStatus = sucessStatus;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Replaces the nested object reference outright; the previous Transaction is not merged into
     * the new one.
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

}
