/*
 * Holds one record of eight String values that Gson binds to JSON keys of the same names, each
 * with a plain getter and setter. The field set matches SHAREDBYME exactly, so code that converts
 * between the two copies the values one field at a time. Setting one field never changes another.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SHAREDWITHME {

    /**
     * The date stays a String exactly as received, with no parsing or time-zone handling in this
     * class.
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
     * Both the member and the merchant values are Strings. A JSON number under merchantId is
     * therefore kept as text, not as a numeric id.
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
     * note is null when its key is absent, so a caller that shows it must handle null.
     */
    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Gson ignores these methods and reads and writes the private fields through reflection.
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
