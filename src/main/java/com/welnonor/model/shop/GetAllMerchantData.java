/*
 * Read-only holder for one merchant entry of the GetAllMerchantPojo data list. It keeps names,
 * ids, category, rating and opening and closing times as strings, plus a nested list of
 * ShopAddressList entries.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetAllMerchantData {

    /**
     * Null when the JSON has no "addressList" key, and empty, not null, for an empty JSON array.
     * Callers should check both before reading the first address.
     */
    @SerializedName("addressList")
    @Expose
    private List<ShopAddressList> addressList;

    @SerializedName("bussCategory")
    @Expose
    private String bussCategory;

    /**
     * Times and rating arrive as raw strings, and nothing here parses or checks their format, so
     * any comparison or arithmetic must convert them first.
     */
    @SerializedName("closingTime")
    @Expose
    private String closingTime;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("merchantCode")
    @Expose
    private String merchantCode;

    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("openingTime")
    @Expose
    private String openingTime;

    @SerializedName("organisation")
    @Expose
    private String organisation;

    @SerializedName("profile")
    @Expose
    private String profile;

    @SerializedName("rating")
    @Expose
    private String rating;

    public List<ShopAddressList> getAddressList() {
        return addressList;
    }

    public String getBussCategory() {
        return bussCategory;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getProfile() {
        return profile;
    }

    public String getRating() {
        return rating;
    }
}
