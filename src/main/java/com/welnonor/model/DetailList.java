/*
 * Holds one entry that Gson decodes from JSON. Each field is bound to the key named in its
 * @SerializedName, and the getters and setters only assign and return values, with no checks.
 * Fields typed Object accept whatever JSON shape arrives.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailList {

    /**
     * Typed Object, so Gson fills it with a map, a list, a string, a number (as Double) or a
     * boolean to match the JSON value, and callers must cast it.
     */
    @SerializedName("name")
    @Expose
    private Object name;
    @SerializedName("sortAndFilterId")
    @Expose
    private Integer sortAndFilterId;
    /**
     * Integer rather than int, so an absent or null key leaves null instead of 0. A fractional
     * JSON number such as 2.5 makes Gson fail.
     */
    @SerializedName("sortAndFilterDetailId")
    @Expose
    private Integer sortAndFilterDetailId;
    @SerializedName("detailName")
    @Expose
    private String detailName;
    @SerializedName("applicationId")
    @Expose
    private Object applicationId;
    @SerializedName("detailList")
    @Expose
    private Object detailList;

    public Object getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Object applicationId) {
        this.applicationId = applicationId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Integer getSortAndFilterId() {
        return sortAndFilterId;
    }

    public void setSortAndFilterId(Integer sortAndFilterId) {
        this.sortAndFilterId = sortAndFilterId;
    }

    public Integer getSortAndFilterDetailId() {
        return sortAndFilterDetailId;
    }

    public void setSortAndFilterDetailId(Integer sortAndFilterDetailId) {
        this.sortAndFilterDetailId = sortAndFilterDetailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public Object getDetailList() {
        return detailList;
    }

    public void setDetailList(Object detailList) {
        this.detailList = detailList;
    }

}
