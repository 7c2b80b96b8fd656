/*
 * Gson-mapped entry for one bank transfer by a delivery person. It holds the transfer's id, the
 * person's id, the amount and mode, the "uTR" reference, the receiving account, the payment
 * status, a receipt name and the transfer date. Each field maps to the JSON key named in its
 * annotation, and the class has only plain accessors.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDepositListModel {

    @SerializedName("deliveryToBanktransferUniqueId")
    @Expose
    private String deliveryToBanktransferUniqueId;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * A boxed Double, so it is null when the key is absent. Binary floating point does not hold
     * most decimal amounts exactly: 0.1 + 0.2 gives 0.30000000000000004, so round the value before
     * showing it.
     */
    @SerializedName("transferAmount")
    @Expose
    private Double transferAmount;
    @SerializedName("transferMode")
    @Expose
    private String transferMode;
    /**
     * Gson binds this field by the exact key "uTR" from the annotation; the getUTR and setUTR
     * names play no part in that mapping.
     */
    @SerializedName("uTR")
    @Expose
    private String uTR;
    @SerializedName("receiverAccountUniqueId")
    @Expose
    private String receiverAccountUniqueId;
    /**
     * Kept as a raw string, so any check against it is a text comparison and depends on exact
     * case.
     */
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("bankReceiptName")
    @Expose
    private String bankReceiptName;
    /**
     * Stored as the server's text and not parsed into a date here; callers have to parse it before
     * sorting or comparing by time.
     */
    @SerializedName("transferDate")
    @Expose
    private String transferDate;

    public String getDeliveryToBanktransferUniqueId() {
        return deliveryToBanktransferUniqueId;
    }

    public void setDeliveryToBanktransferUniqueId(String deliveryToBanktransferUniqueId) {
        this.deliveryToBanktransferUniqueId = deliveryToBanktransferUniqueId;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public Double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(Double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public String getUTR() {
        return uTR;
    }

    public void setUTR(String uTR) {
        this.uTR = uTR;
    }

    public String getReceiverAccountUniqueId() {
        return receiverAccountUniqueId;
    }

    public void setReceiverAccountUniqueId(String receiverAccountUniqueId) {
        this.receiverAccountUniqueId = receiverAccountUniqueId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getBankReceiptName() {
        return bankReceiptName;
    }

    public void setBankReceiptName(String bankReceiptName) {
        this.bankReceiptName = bankReceiptName;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

}
