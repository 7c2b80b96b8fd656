/*
 * Holds one record of eight String values that Gson maps from JSON keys of the same names, with a
 * getter and setter for each. The keys and types match SHAREDWITHME field for field, so the same
 * JSON object can be read into either class. Each accessor only stores or returns its own field,
 * so the calls can come in any order.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SHAREDBYME {

    /**
     * createdDate is kept as the raw text from the JSON. Nothing here parses it, so any date
     * formatting or comparison happens in the caller.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberProfile")
    @Expose
    private String memberProfile;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;

    /**
     * The three merchant fields sit alongside the four member fields in the same record. Any of
     * them is null when its key is missing from the JSON.
     */
    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("organisation")
    @Expose
    private String organisation;

    @SerializedName("merchantProfile")
    @Expose
    private String merchantProfile;

    /**
     * note is null rather than an empty string when the JSON omits the key.
     */
    @SerializedName("note")
    @Expose
    private String note;

    /**
     * The accessors start with the merchant fields, but their order has no effect on Gson, which
     * binds to the fields directly.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getMerchantProfile() {
        return merchantProfile;
    }

    public void setMerchantProfile(String merchantProfile) {
        this.merchantProfile = merchantProfile;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
