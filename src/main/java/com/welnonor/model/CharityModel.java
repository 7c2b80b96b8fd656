/*
 * Holds one charity record read from JSON with Gson: location names, a nested list of ProjectList
 * entries and donation totals. Each field is bound to the key in its @SerializedName, and each
 * getter and setter just reads or replaces that field. Several project-level keys are typed
 * Object, so the parsed value keeps whatever JSON type arrived. The numeric fields here are
 * primitives, so an absent value shows as zero rather than null.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CharityModel {
    /**
     * projectid is Object. A JSON number is stored as a Double (7 becomes 7.0), a string stays a
     * String, and a missing key leaves null.
     */
    @SerializedName("projectid")
    @Expose
    private Object projectid;
    @SerializedName("charityName")
    @Expose
    private String charityName;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("zoneName")
    @Expose
    private String zoneName;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryFlag")
    @Expose
    private String countryFlag;
    @SerializedName("memberUniqueId")
    @Expose
    private String memberUniqueId;
    @SerializedName("profile")
    @Expose
    private String profile;
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * Parsed into ProjectList objects in the same pass. When the key is missing the field stays
     * null rather than an empty list, so loops over getProjectList need a null check.
     */
    @SerializedName("projectList")
    @Expose
    private List<ProjectList> projectList = null;
    /**
     * status is a primitive int, so Gson leaves it at 0 when the key is missing or its value is
     * JSON null. A 0 therefore cannot tell an absent value apart from a real zero.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * projectCount arrives as its own key, separate from projectList, and nothing here keeps it
     * equal to the list's size.
     */
    @SerializedName("projectCount")
    @Expose
    private int projectCount;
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
     * A double accepts both whole and fractional JSON numbers, so 250 and 250.75 both parse. A
     * missing key gives 0.0.
     */
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("totaldonReceived")
    @Expose
    private double totaldonReceived;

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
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

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<ProjectList> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectList> projectList) {
        this.projectList = projectList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotaldonReceived() {
        return totaldonReceived;
    }

    public void setTotaldonReceived(double totaldonReceived) {
        this.totaldonReceived = totaldonReceived;
    }


}
