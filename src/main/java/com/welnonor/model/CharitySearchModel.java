/*
 * Carries one charity entry from a search result parsed by Gson. It uses many of the same JSON
 * keys as CharityModel but with looser types: the location names, profile and projectList are
 * Object, and the counts and amounts are boxed Integer. Each field is bound to its @SerializedName
 * key, and the accessors only read or replace the stored value, so any type checks fall to the
 * caller.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CharitySearchModel {
    /**
     * memId and memberId are separate JSON keys. memId takes a string, or a number as its text,
     * while memberId, being Object, takes any JSON type.
     */
    @SerializedName("memId")
    @Expose
    private String memId;
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("projectid")
    @Expose
    private Object projectid;
    @SerializedName("profile")
    @Expose
    private Object profile;
    @SerializedName("charityName")
    @Expose
    private String charityName;
    /**
     * Unlike in CharityModel, cityName and zoneName are Object here. A string name comes back as a
     * String that callers must cast, and a JSON null or missing key gives null.
     */
    @SerializedName("cityName")
    @Expose
    private Object cityName;
    @SerializedName("zoneName")
    @Expose
    private Object zoneName;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryFlag")
    @Expose
    private String countryFlag;
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * This field is not parsed into ProjectList objects. A JSON array here becomes a plain list of
     * maps, so callers must read each entry by key.
     */
    @SerializedName("projectList")
    @Expose
    private Object projectList;
    /**
     * Boxed Integer fields stay null when their key is missing, unlike CharityModel's int status,
     * which defaults to 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("projectCount")
    @Expose
    private Integer projectCount;
    @SerializedName("fileList")
    @Expose
    private Object fileList;
    @SerializedName("projectImageList")
    @Expose
    private Object projectImageList;
    @SerializedName("projectName")
    @Expose
    private Object projectName;
    @SerializedName("projectDescription")
    @Expose
    private Object projectDescription;
    @SerializedName("projectSummary")
    @Expose
    private Object projectSummary;
    @SerializedName("memberCode")
    @Expose
    private Object memberCode;
    @SerializedName("fileName")
    @Expose
    private Object fileName;
    /**
     * amount and totaldonReceived are Integer, so a fractional value such as 99.5 makes Gson fail
     * the parse. CharityModel stores the same keys as double.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("totaldonReceived")
    @Expose
    private Integer totaldonReceived;

    public Object getProjectid() {
        return projectid;
    }

    public void setProjectid(Object projectid) {
        this.projectid = projectid;
    }

    public String getCharityName() {
        return charityName;
    }

    public void setCharityName(String charityName) {
        this.charityName = charityName;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public Object getZoneName() {
        return zoneName;
    }

    public void setZoneName(Object zoneName) {
        this.zoneName = zoneName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public Object getMemberId() {
        return memberId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public Object getProfile() {
        return profile;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    /**
     * Returns the raw parsed value, whose runtime type depends on the JSON: a list for an array,
     * or null when the key is absent.
     */
    public Object getProjectList() {
        return projectList;
    }

    public void setProjectList(Object projectList) {
        this.projectList = projectList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    public Object getFileList() {
        return fileList;
    }

    public void setFileList(Object fileList) {
        this.fileList = fileList;
    }

    public Object getProjectImageList() {
        return projectImageList;
    }

    public void setProjectImageList(Object projectImageList) {
        this.projectImageList = projectImageList;
    }

    public Object getProjectName() {
        return projectName;
    }

    public void setProjectName(Object projectName) {
        this.projectName = projectName;
    }

    public Object getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(Object projectDescription) {
        this.projectDescription = projectDescription;
    }

    public Object getProjectSummary() {
        return projectSummary;
    }

    public void setProjectSummary(Object projectSummary) {
        this.projectSummary = projectSummary;
    }

    public Object getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Object memberCode) {
        this.memberCode = memberCode;
    }

    public Object getFileName() {
        return fileName;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getTotaldonReceived() {
        return totaldonReceived;
    }

    public void setTotaldonReceived(Integer totaldonReceived) {
        this.totaldonReceived = totaldonReceived;
    }

}
