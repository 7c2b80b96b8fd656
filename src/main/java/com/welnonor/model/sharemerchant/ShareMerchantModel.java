/*
 * Mutable holder for one merchant's JSON fields, keyed by the same m-prefixed names as the Java
 * fields, so Gson reads and writes them unchanged. Every field is a String and stays null when its
 * key is absent.
 */
package com.welnonor.model.sharemerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareMerchantModel {

    @SerializedName("mMerchantCFlag")
    @Expose
    private String mMerchantCFlag;

    @SerializedName("mMerchantCountry")
    @Expose
    private String mMerchantCountry;

    @SerializedName("mMerchantId")
    @Expose
    private String mMerchantId;

    @SerializedName("mMerchantImage")
    @Expose
    private String mMerchantImage;

    @SerializedName("mName")
    @Expose
    private String mName;

    /**
     * mMerchantCode is filled either from JSON or through setmMerchantCode, and serialization
     * writes it back under the same key.
     */
    @SerializedName("mMerchantCode")
    @Expose
    private String mMerchantCode;

    /**
     * Accessors keep the lowercase "m" after get/set, so callers use getmMerchantCFlag rather than
     * getMMerchantCFlag.
     */
    public String getmMerchantCFlag() {
        return mMerchantCFlag;
    }

    public void setmMerchantCFlag(String mMerchantCFlag) {
        this.mMerchantCFlag = mMerchantCFlag;
    }

    public void setmMerchantCode(String mMerchantCode) {
        this.mMerchantCode = mMerchantCode;
    }

    public String getmMerchantCountry() {
        return mMerchantCountry;
    }

    public void setmMerchantCountry(String mMerchantCountry) {
        this.mMerchantCountry = mMerchantCountry;
    }

    public String getmMerchantId() {
        return mMerchantId;
    }

    public void setmMerchantId(String mMerchantId) {
        this.mMerchantId = mMerchantId;
    }

    public String getmMerchantImage() {
        return mMerchantImage;
    }

    public void setmMerchantImage(String mMerchantImage) {
        this.mMerchantImage = mMerchantImage;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
