/*
 * Gson model for one advertisement banner: unique ids for the advertisement, its sent detail and
 * the merchant, and a customer name of any JSON type. It also holds the three ints
 * merchantProfile, webProfile and customizePage, a landing page link, an image string and a nested
 * AdvertisementDetailModel. Gson fills it by reflection from the keys named in @SerializedName,
 * and the accessors only copy values in and out.
 */
package com.welnonor.model.pojo;

import com.welnonor.model.AdvertisementDetailModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementBannerList {

    @SerializedName("advertisementUniqueId")
    @Expose
    private String advertisementUniqueId;
    @SerializedName("advertisementSentDetailUniqueId")
    @Expose
    private String advertisementSentDetailUniqueId;
    @SerializedName("merchantUniqueId")
    @Expose
    private String merchantUniqueId;
    /**
     * Declared as Object, so a JSON string arrives as a String and a JSON object as a Gson map;
     * check with instanceof before casting.
     */
    @SerializedName("customerName")
    @Expose
    private Object customerName;
    /**
     * These three ints default to 0 when their keys are missing, so a 0 read here may mean the key
     * was absent rather than sent.
     */
    @SerializedName("merchantProfile")
    @Expose
    private int merchantProfile;
    @SerializedName("webProfile")
    @Expose
    private int webProfile;
    @SerializedName("customizePage")
    @Expose
    private int customizePage;
    @SerializedName("landingPageLink")
    @Expose
    private String landingPageLink;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The nested JSON object is decoded with AdvertisementDetailModel's own field mapping; a
     * missing or null key leaves this null, so check it before reading through it.
     */
    @SerializedName("advertisementDetail")
    @Expose
    private AdvertisementDetailModel advertisementDetail;

    public String getAdvertisementUniqueId() {
        return advertisementUniqueId;
    }

    public void setAdvertisementUniqueId(String advertisementUniqueId) {
        this.advertisementUniqueId = advertisementUniqueId;
    }

    public String getAdvertisementSentDetailUniqueId() {
        return advertisementSentDetailUniqueId;
    }

    public void setAdvertisementSentDetailUniqueId(String advertisementSentDetailUniqueId) {
        this.advertisementSentDetailUniqueId = advertisementSentDetailUniqueId;
    }

    public String getMerchantUniqueId() {
        return merchantUniqueId;
    }

    public void setMerchantUniqueId(String merchantUniqueId) {
        this.merchantUniqueId = merchantUniqueId;
    }

    public Object getCustomerName() {
        return customerName;
    }

    public void setCustomerName(Object customerName) {
        this.customerName = customerName;
    }

    public int getMerchantProfile() {
        return merchantProfile;
    }

    public void setMerchantProfile(int merchantProfile) {
        this.merchantProfile = merchantProfile;
    }

    public int getWebProfile() {
        return webProfile;
    }

    public void setWebProfile(int webProfile) {
        this.webProfile = webProfile;
    }

    public int getCustomizePage() {
        return customizePage;
    }

    public void setCustomizePage(int customizePage) {
        this.customizePage = customizePage;
    }

    public String getLandingPageLink() {
        return landingPageLink;
    }

    public void setLandingPageLink(String landingPageLink) {
        this.landingPageLink = landingPageLink;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public AdvertisementDetailModel getAdvertisementDetail() {
        return advertisementDetail;
    }

    public void setAdvertisementDetail(AdvertisementDetailModel advertisementDetail) {
        this.advertisementDetail = advertisementDetail;
    }

}
