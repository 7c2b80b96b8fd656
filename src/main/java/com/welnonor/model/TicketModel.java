/*
 * Holds one support ticket: date, ticket, message, status, support id, image URL and member id,
 * set once by the constructor and read back through getters.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketModel {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * The annotation binds to the key mesage as spelled; the field can be renamed only if the
     * annotation keeps it.
     */
    @SerializedName("mesage")
    @Expose
    private String mesage;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("supportId")
    @Expose
    private String supportId;

    @SerializedName("ticket")
    @Expose
    private String ticket;

    @SerializedName("memberId")
    @Expose
    private String memberId;

    /**
     * Parameters run date, ticket, mesage, status, supportId, imageUrl, memberId, unlike the field
     * order; all are Strings, so swapped arguments compile and land in the wrong field.
     */
    public TicketModel(String date, String ticket, String mesage, String status, String supportId, String imageUrl, String memberId) {
        this.date = date;
        this.ticket = ticket;
        this.mesage = mesage;
        this.status = status;
        this.supportId = supportId;
        this.imageUrl = imageUrl;
        this.memberId = memberId;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMesage() {
        return mesage;
    }

    public String getStatus() {
        return status;
    }

    public String getSupportId() {
        return supportId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getMemberId() {
        return memberId;
    }
}
