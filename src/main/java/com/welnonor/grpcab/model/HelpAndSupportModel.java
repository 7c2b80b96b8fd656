/*
 * Represents one support request as read from JSON. It joins the request's category key, title,
 * message and ticket number with the requesting user, a related object, remarks and status fields.
 * Gson binds each private field to its @SerializedName key, and the accessors pass values through
 * unchanged, so any check on the data happens outside this class. All fields are reference types,
 * so missing keys read as null.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpAndSupportModel {

    @SerializedName("supportUniqueId")
    @Expose
    private String supportUniqueId;
    /**
     * ReportIssueModel uses the same keys for the predefined key id, title and message, so both
     * classes map those three values to identical JSON names.
     */
    @SerializedName("supportPreDefineKeysUniqueId")
    @Expose
    private String supportPreDefineKeysUniqueId;
    @SerializedName("supportTitle")
    @Expose
    private String supportTitle;
    /**
     * queryTicketNumber is a String, so leading zeros or letters in the number are kept exactly as
     * sent.
     */
    @SerializedName("queryTicketNumber")
    @Expose
    private String queryTicketNumber;
    @SerializedName("supportMessage")
    @Expose
    private String supportMessage;
    @SerializedName("userUniqueId")
    @Expose
    private String userUniqueId;
    @SerializedName("userType")
    @Expose
    private String userType;
    /**
     * otherObjectUniqueId and otherObjectType are independent strings. This class does not check
     * that both are present together, so either may be null while the other is set.
     */
    @SerializedName("otherObjectUniqueId")
    @Expose
    private String otherObjectUniqueId;
    @SerializedName("otherObjectType")
    @Expose
    private String otherObjectType;
    @SerializedName("bookingNumber")
    @Expose
    private String bookingNumber;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * supportStatus, a string, and status, an Integer, come from different keys and are not linked
     * here. Unboxing status when its key is absent throws NullPointerException.
     */
    @SerializedName("supportStatus")
    @Expose
    private String supportStatus;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * createdDate stays as raw text, so parsing or ordering by date is the caller's task. Sorting
     * these strings compares characters, not times.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public String getSupportUniqueId() {
        return supportUniqueId;
    }

    public void setSupportUniqueId(String supportUniqueId) {
        this.supportUniqueId = supportUniqueId;
    }

    public String getSupportPreDefineKeysUniqueId() {
        return supportPreDefineKeysUniqueId;
    }

    public void setSupportPreDefineKeysUniqueId(String supportPreDefineKeysUniqueId) {
        this.supportPreDefineKeysUniqueId = supportPreDefineKeysUniqueId;
    }

    public String getSupportTitle() {
        return supportTitle;
    }

    public void setSupportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }

    public String getQueryTicketNumber() {
        return queryTicketNumber;
    }

    public void setQueryTicketNumber(String queryTicketNumber) {
        this.queryTicketNumber = queryTicketNumber;
    }

    public String getSupportMessage() {
        return supportMessage;
    }

    public void setSupportMessage(String supportMessage) {
        this.supportMessage = supportMessage;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOtherObjectUniqueId() {
        return otherObjectUniqueId;
    }

    public void setOtherObjectUniqueId(String otherObjectUniqueId) {
        this.otherObjectUniqueId = otherObjectUniqueId;
    }

    public String getOtherObjectType() {
        return otherObjectType;
    }

    public void setOtherObjectType(String otherObjectType) {
        this.otherObjectType = otherObjectType;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
