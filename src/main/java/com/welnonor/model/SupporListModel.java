/*
 * Holds one support record read by Gson: mostly String values, an int status, a list of typed
 * SupportStatus entries, one untyped attachement value and a list of image strings. Each value has
 * its own getter and setter, none of which touches any other field. The keys match
 * SupportConversationModel, except that this class types the supportStatus elements as
 * SupportStatus instead of Object.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupporListModel {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("replyBy")
    @Expose
    private String replyBy;
    /**
     * Because status is a primitive int, a missing key leaves it at 0, which looks the same as an
     * explicit 0 from the JSON.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("supportGivenId")
    @Expose
    private String supportGivenId;
    @SerializedName("supportId")
    @Expose
    private String supportId;
    @SerializedName("ticketId")
    @Expose
    private String ticketId;
    /**
     * Gson builds each element as a SupportStatus from the element type given here. The list is
     * null when the key is absent, and empty for a JSON [].
     */
    @SerializedName("supportStatus")
    @Expose
    private List<SupportStatus> supportStatus = null;

    /**
     * The key is spelled "attachement", and Gson matches keys exactly, so a JSON "attachment"
     * would leave this null.
     */
    @SerializedName("attachement")
    @Expose
    private Object attachement;

    /**
     * Image entries are plain Strings with no checks. The list remains null when the key is
     * absent.
     */
    @SerializedName("supportImageList")
    @Expose
    private List<String> supportImageList = null;

    /**
     * The int getter never returns null, unlike the Integer status in SupportStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public void setReplyBy(String replyBy) {
        this.replyBy = replyBy;
    }

    public String getSupportId() {
        return supportId;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSupportGivenId() {
        return supportGivenId;
    }

    public void setSupportGivenId(String supportGivenId) {
        this.supportGivenId = supportGivenId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public List<SupportStatus> getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(List<SupportStatus> supportStatus) {
        this.supportStatus = supportStatus;
    }

    public Object getAttachement() {
        return attachement;
    }

    public void setAttachement(Object attachement) {
        this.attachement = attachement;
    }

    public List<String> getSupportImageList() {
        return supportImageList;
    }

    public void setSupportImageList(List<String> supportImageList) {
        this.supportImageList = supportImageList;
    }
}
