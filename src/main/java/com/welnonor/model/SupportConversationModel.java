/*
 * Holds one support conversation entry read by Gson from the same keys as SupporListModel, with a
 * getter and setter per field that only store or return it. The difference is in supportStatus,
 * whose elements are left untyped here. Status is a primitive int, and every other scalar except
 * the attachement value is a String.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportConversationModel {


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

    @SerializedName("supportId")
    @Expose
    private String supportId;



    /**
     * A missing "status" key leaves the default 0, so it cannot be told apart from a JSON 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("subject")
    @Expose
    private String subject;


    @SerializedName("ticketId")
    @Expose
    private String ticketId;
    /**
     * With Object as the element type, each JSON object in this array becomes a LinkedTreeMap, so
     * casting an element to SupportStatus throws ClassCastException. Read the values by key from
     * the map instead.
     */
    @SerializedName("supportStatus")
    @Expose
    private List<Object> supportStatus = null;

    /**
     * The Object type takes whatever token the JSON gives: a String, a map, a list or null.
     */
    @SerializedName("attachement")
    @Expose
    private Object attachement;

    @SerializedName("supportGivenId")
    @Expose
    private String supportGivenId;

    /**
     * This list is null when the key is absent, and empty when the JSON sends [].
     */
    @SerializedName("supportImageList")
    @Expose
    private List<String> supportImageList = null;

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

    public List<Object> getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(List<Object> supportStatus) {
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
