/*
 * Maps one banner JSON object onto fields through Gson's @SerializedName keys: two advertisement
 * unique ids, a merchant id, a customer name, four int values, a landing-page link, an image
 * string and a nested AdvertisementDetailModel. Accessors come before the field declarations,
 * which Java allows, and where a field sits has no effect on which JSON key fills it. Setters
 * store values as given, with no checks or copies.
 */
package com.welnonor.model.pojo;

import com.welnonor.model.AdvertisementDetailModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticAdvertisementBanner {
    @SerializedName("advertisementUniqueId")
    @Expose
    private String advertisementUniqueId;
    @SerializedName("advertisementSentDetailUniqueId")
    @Expose
    private String advertisementSentDetailUniqueId;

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

    /**
     * Methods may refer to fields declared further down the class, so these accessors compile
     * against the declarations below. Moving either block does not change the JSON mapping.
     */
    public String getMerchantUniqueId() {
        return merchantUniqueId;
    }

    public void setMerchantUniqueId(String merchantUniqueId) {
        this.merchantUniqueId = merchantUniqueId;
    }

    /**
     * Typed as Object, so a JSON string arrives as a String and a number as a Double. Callers
     * should check the type rather than cast straight to String.
     */
    public Object getCustomerName() {
        return customerName;
    }

    public void setCustomerName(Object customerName) {
        this.customerName = customerName;
    }

    /**
     * Primitive ints, so a missing or null key for merchantProfile, webProfile, customizePage or
     * isDynamic reads back as 0.
     */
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

    public int getIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    @SerializedName("merchantUniqueId")
    @Expose
    private String merchantUniqueId;

    @SerializedName("customerName")
    @Expose
    private Object customerName;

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

    @SerializedName("isDynamic")
    @Expose
    private int isDynamic;

    @SerializedName("image")
    @Expose
    private String image;


    /**
     * Returns the nested AdvertisementDetailModel instance itself, which is null when the
     * "advertisementDetail" key was absent. Changes made through the returned reference change
     * this banner.
     */
    public AdvertisementDetailModel getAdvertisementDetail() {
        return advertisementDetail;
    }

    public void setAdvertisementDetail(AdvertisementDetailModel advertisementDetail) {
        this.advertisementDetail = advertisementDetail;
    }

    @SerializedName("advertisementDetail")
    @Expose
    private AdvertisementDetailModel advertisementDetail;
}
