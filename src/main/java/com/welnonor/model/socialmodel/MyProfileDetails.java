/*
 * Carries one member's profile fields as Gson decodes them from the myProfileDetails object of a
 * SocialProfileModel payload. Each field maps to a fixed JSON key, and the accessors pass values
 * through unchanged.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyProfileDetails {

    /**
     * Both identifiers are Object rather than String, so Gson yields a String for a quoted id, a
     * Double for a bare number, or null. Comparing them with a String needs a type check or
     * toString first.
     */
    @SerializedName("userProfileUniqueId")
    @Expose
    private Object userProfileUniqueId;
    @SerializedName("memberUniqueId")
    @Expose
    private Object memberUniqueId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userProfileImage")
    @Expose
    private String userProfileImage;
    /**
     * The date of birth is kept as the raw JSON string, with no date parsing or format check in
     * this class, so whatever format the payload sends is stored as it is.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("countryFlag")
    @Expose
    private String countryFlag;
    /**
     * Most fields from here on are Object, which Gson fills according to the JSON value type
     * (String, Double, map or list, or null). A caller reading them as text should not cast them
     * blindly to String.
     */
    @SerializedName("wallPicture")
    @Expose
    private Object wallPicture;
    @SerializedName("wallPictureName")
    @Expose
    private Object wallPictureName;
    @SerializedName("bio")
    @Expose
    private Object bio;
    @SerializedName("liveInCity")
    @Expose
    private Object liveInCity;
    @SerializedName("liveInCountry")
    @Expose
    private Object liveInCountry;
    @SerializedName("fromCity")
    @Expose
    private Object fromCity;
    @SerializedName("fromCountry")
    @Expose
    private Object fromCountry;
    @SerializedName("relationShip")
    @Expose
    private Object relationShip;

    /**
     * The accessors are plain pass-throughs. The setters do no validation, so a null or a value of
     * any Object type can be stored, and Gson writes it under the same key when serializing.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Object getUserProfileUniqueId() {
        return userProfileUniqueId;
    }

    public void setUserProfileUniqueId(Object userProfileUniqueId) {
        this.userProfileUniqueId = userProfileUniqueId;
    }

    public Object getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(Object memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public Object getWallPicture() {
        return wallPicture;
    }

    public void setWallPicture(Object wallPicture) {
        this.wallPicture = wallPicture;
    }

    public Object getWallPictureName() {
        return wallPictureName;
    }

    public void setWallPictureName(Object wallPictureName) {
        this.wallPictureName = wallPictureName;
    }

    public Object getBio() {
        return bio;
    }

    public void setBio(Object bio) {
        this.bio = bio;
    }

    public Object getLiveInCity() {
        return liveInCity;
    }

    public void setLiveInCity(Object liveInCity) {
        this.liveInCity = liveInCity;
    }

    public Object getLiveInCountry() {
        return liveInCountry;
    }

    public void setLiveInCountry(Object liveInCountry) {
        this.liveInCountry = liveInCountry;
    }

    public Object getFromCity() {
        return fromCity;
    }

    public void setFromCity(Object fromCity) {
        this.fromCity = fromCity;
    }

    public Object getFromCountry() {
        return fromCountry;
    }

    public void setFromCountry(Object fromCountry) {
        this.fromCountry = fromCountry;
    }

    public Object getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(Object relationShip) {
        this.relationShip = relationShip;
    }

}
