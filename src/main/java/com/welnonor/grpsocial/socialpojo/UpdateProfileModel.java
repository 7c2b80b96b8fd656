/*
 * Holds the profile fields of one member as a plain Gson data object. Each field is bound to the
 * JSON key named in its @SerializedName, and the getters and setters only read and write that
 * field, with no checks or conversion. Code can fill it through setters and let Gson write it as
 * JSON, or let Gson fill it from a response and read it back through the getters.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileModel {

    @SerializedName("bio")
    @Expose
    private String bio;
    /**
     * Fields typed Object take whatever JSON shape arrives. Gson fills a JSON string as String, a
     * number as Double, an object as a map and an array as a list, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("countryFlag")
    @Expose
    private Object countryFlag;
    @SerializedName("dob")
    @Expose
    private Object dob;
    @SerializedName("fromCity")
    @Expose
    private Object fromCity;
    @SerializedName("fromCountry")
    @Expose
    private Object fromCountry;
    @SerializedName("liveInCity")
    @Expose
    private Object liveInCity;
    @SerializedName("liveInCountry")
    @Expose
    private Object liveInCountry;
    /**
     * memberUniqueId and bio are the only String fields here, and Gson reads a JSON number under
     * either key as its text form.
     */
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    @SerializedName("relationShip")
    @Expose
    private Object relationShip;
    @SerializedName("userName")
    @Expose
    private Object userName;
    @SerializedName("userProfileImage")
    @Expose
    private Object userProfileImage;
    @SerializedName("userProfileUniqueId")
    @Expose
    private Object userProfileUniqueId;
    @SerializedName("wallPicture")
    @Expose
    private Object wallPicture;
    @SerializedName("wallPictureName")
    @Expose
    private Object wallPictureName;

    public Object getUserProfileUniqueId() {
        return userProfileUniqueId;
    }

    public void setUserProfileUniqueId(Object userProfileUniqueId) {
        this.userProfileUniqueId = userProfileUniqueId;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(Object userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public Object getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(Object countryFlag) {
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

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Object getDob() {
        return dob;
    }

    public void setDob(Object dob) {
        this.dob = dob;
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
