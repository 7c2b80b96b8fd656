/*
 * Describes one sort or filter group from JSON: its name and Integer id, three loosely typed extra
 * values, and a nested list of DetailList entries. Each value has a getter and setter that only
 * store or return that field.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortAndFilterModelRestuarant {


    /**
     * applicationId and detailName are Object, so they hold a String, a Double, a map or null
     * depending on the JSON token.
     */
    @SerializedName("applicationId")
    @Expose
    private Object applicationId;
    @SerializedName("detailName")
    @Expose
    private Object detailName;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Here the value is Object, while SortAndFilterDetailRestuarant types the same key as Integer.
     * A JSON 7 becomes Double 7.0 here, and Double.equals(Integer.valueOf(7)) returns false.
     */
    @SerializedName("sortAndFilterDetailId")
    @Expose
    private Object sortAndFilterDetailId;
    @SerializedName("sortAndFilterId")
    @Expose
    private Integer sortAndFilterId;
    /**
     * The list stays null when the key is missing, and Gson builds each element as a DetailList.
     */
    @SerializedName("detailList")
    @Expose
    private List<DetailList> detailList = null;

    public Object getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Object applicationId) {
        this.applicationId = applicationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortAndFilterId() {
        return sortAndFilterId;
    }

    public void setSortAndFilterId(Integer sortAndFilterId) {
        this.sortAndFilterId = sortAndFilterId;
    }

    public Object getSortAndFilterDetailId() {
        return sortAndFilterDetailId;
    }

    public void setSortAndFilterDetailId(Object sortAndFilterDetailId) {
        this.sortAndFilterDetailId = sortAndFilterDetailId;
    }

    public Object getDetailName() {
        return detailName;
    }

    public void setDetailName(Object detailName) {
        this.detailName = detailName;
    }

    public List<DetailList> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailList> detailList) {
        this.detailList = detailList;
    }

}
