/*
 * Mutable holder for one selectable entry: a profile image, a set of aMem-prefixed string values
 * and a boolean selected flag. A class with the same simple name in the sharemerchant package uses
 * different keys, so imports must pick the package deliberately.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareMerchantModel {

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("aMemCode")
    @Expose
    private String aMemCode;

    @SerializedName("aMemCountry")
    @Expose
    private String aMemCountry;

    @SerializedName("aMemFlag")
    @Expose
    private String aMemFlag;

    @SerializedName("aMemName")
    @Expose
    private String aMemName;

    @SerializedName("aMemberId")
    @Expose
    private String aMemberId;

    /**
     * selected is serialized with the rest, so toggling it through setSelected also changes any
     * JSON produced from this object. It defaults to false when the key is absent.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * Accessor names keep the lowercase "a" after get/set, for example getaMemCode, matching the
     * field names.
     */
    public String getaMemCode() {
        return aMemCode;
    }

    public void setaMemCode(String aMemCode) {
        this.aMemCode = aMemCode;
    }

    public String getaMemCountry() {
        return aMemCountry;
    }

    public void setaMemCountry(String aMemCountry) {
        this.aMemCountry = aMemCountry;
    }

    public String getaMemFlag() {
        return aMemFlag;
    }

    public void setaMemFlag(String aMemFlag) {
        this.aMemFlag = aMemFlag;
    }

    public String getaMemName() {
        return aMemName;
    }

    public void setaMemName(String aMemName) {
        this.aMemName = aMemName;
    }

    public String getaMemberId() {
        return aMemberId;
    }

    public void setaMemberId(String aMemberId) {
        this.aMemberId = aMemberId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
