/*
 * Describes one home page section as parsed by Gson: type, heading, view mode, design type, a
 * preference number, a configuration page and a list of MasterPagedataList entries, each bound to
 * the JSON key in its @SerializedName. The accessors only read and write fields.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageModel {


    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("viewMode")
    @Expose
    private String viewMode;
    @SerializedName("designType")
    @Expose
    private String designType;
    /**
     * An int, so a missing key gives 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("preference")
    @Expose
    private int preference;
    /**
     * The JSON key is spelled configuePage, and the annotation must keep that exact spelling for
     * the value to be read.
     */
    @SerializedName("configuePage")
    @Expose
    private String configuePage;
    /**
     * Null when the key is absent; the getter returns the list itself rather than a copy.
     */
    @SerializedName("masterPagedataList")
    @Expose
    private List<MasterPagedataList> masterPagedataList = null;

    public String getViewMode() {
        return viewMode;
    }

    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    public String getConfiguePage() {
        return configuePage;
    }

    public void setConfiguePage(String configuePage) {
        this.configuePage = configuePage;
    }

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


    public List<MasterPagedataList> getMasterPagedataList() {
        return masterPagedataList;
    }

    public void setMasterPagedataList(List<MasterPagedataList> masterPagedataList) {
        this.masterPagedataList = masterPagedataList;
    }
}
