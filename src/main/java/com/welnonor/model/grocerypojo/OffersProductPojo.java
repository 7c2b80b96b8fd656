/*
 * Carries one offers record decoded by Gson: an int preference, designType, type and heading
 * strings, and a list of OffersProductPagedataListPojo entries. Each field reads the JSON key
 * named in its @SerializedName. @Expose only takes effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersProductPojo {

    /**
     * A missing "preference" key leaves this at 0, which callers cannot tell apart from an
     * explicit 0 in the JSON.
     */
    @SerializedName("preference")
    @Expose
    private int preference;
    @SerializedName("designType")
    @Expose
    private String designType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * Starts as null rather than an empty list, so when the JSON omits the key or sends null,
     * getPagedataList returns null and callers must check before iterating.
     */
    @SerializedName("pagedataList")
    @Expose
    private List<OffersProductPagedataListPojo> pagedataList = null;

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<OffersProductPagedataListPojo> getPagedataList() {
        return pagedataList;
    }

    public void setPagedataList(List<OffersProductPagedataListPojo> pagedataList) {
        this.pagedataList = pagedataList;
    }

}
