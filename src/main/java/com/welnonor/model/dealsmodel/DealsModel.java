/*
 * Holds one deal as a mutable bean with Gson key mappings: caption, percentage, start and end
 * dates, merchant id, organisation, profile image and summary, all as strings.
 */
package com.welnonor.model.dealsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsModel {

    @SerializedName("caption")
    @Expose
    private String caption;

    /**
     * Mapped from the key "dealPercent", while DealsPOJO.Datum uses "deal". For example, JSON
     * {"deal":"20"} read into this class leaves dealPercent null.
     */
    @SerializedName("dealPercent")
    @Expose
    private String dealPercent;

    /**
     * Start and end dates stay strings, so comparing them as text only orders them correctly when
     * the format sorts lexically, such as year-month-day.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("organisation")
    @Expose
    private String organisation;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("summary")
    @Expose
    private String summary;

    public String getCaption() {
        return caption;
    }

    /**
     * Each setter replaces its field with no check, so null or empty text is stored as given.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDealPercent() {
        return dealPercent;
    }

    public void setDealPercent(String dealPercent) {
        this.dealPercent = dealPercent;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
