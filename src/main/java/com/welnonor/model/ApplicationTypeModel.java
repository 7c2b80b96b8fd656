/*
 * Describes one application module entry and its advertisement settings as a Gson-mapped object,
 * with plain accessors that neither check nor convert values.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationTypeModel {
    @SerializedName("adminMemberId")
    @Expose
    private Object adminMemberId;
    /**
     * advertisementType, applicationId and status are primitive int, so a missing key or a JSON
     * null leaves them at 0. A 0 therefore cannot be told apart from an absent value.
     */
    @SerializedName("advertisementType")
    @Expose
    private int advertisementType;
    @SerializedName("applicationId")
    @Expose
    private int applicationId;
    /**
     * The Object fields accept any JSON shape: a list of ids arrives as a list of Double values, a
     * string as String and an object as a map.
     */
    @SerializedName("applicationIdList")
    @Expose
    private Object applicationIdList;
    /**
     * applicationModuleName is the only String field, and it stays null when the key is missing.
     */
    @SerializedName("applicationModuleName")
    @Expose
    private String applicationModuleName;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("imageName")
    @Expose
    private Object imageName;
    /**
     * landingPageLink, image and imageName are also Object, so reading them as text needs an
     * instanceof check or String.valueOf.
     */
    @SerializedName("landingPageLink")
    @Expose
    private Object landingPageLink;
    @SerializedName("merchantId")
    @Expose
    private Object merchantId;
    @SerializedName("status")
    @Expose
    private int status;

    public Object getApplicationIdList() {
        return applicationIdList;
    }

    public void setApplicationIdList(Object applicationIdList) {
        this.applicationIdList = applicationIdList;
    }

    public int getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public Object getLandingPageLink() {
        return landingPageLink;
    }

    public void setLandingPageLink(Object landingPageLink) {
        this.landingPageLink = landingPageLink;
    }

    public Object getAdminMemberId() {
        return adminMemberId;
    }

    public void setAdminMemberId(Object adminMemberId) {
        this.adminMemberId = adminMemberId;
    }

    public String getApplicationModuleName() {
        return applicationModuleName;
    }

    public void setApplicationModuleName(String applicationModuleName) {
        this.applicationModuleName = applicationModuleName;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getImageName() {
        return imageName;
    }

    public void setImageName(Object imageName) {
        this.imageName = imageName;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }
}
