/*
 * Maps one home-page section from JSON: display settings plus a list of
 * MasterPagedataGlobalMallList entries, each of which can nest GmproductMapping variants and their
 * images. Sections are not validated or sorted here; preference is only stored.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageModelGlobal {

    @SerializedName("configuePage")
    @Expose
    private String configuePage;
    /**
     * A primitive int, unlike the boxed numbers of the other models, so a missing key or a JSON
     * null leaves 0, and a caller cannot tell that from an explicit 0.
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
     * Stays null when the key is missing; the getter hands back this same list, so edits made
     * through it change this object.
     */
    @SerializedName("masterPagedataList")
    @Expose
    private List<MasterPagedataGlobalMallList> masterPagedataList = null;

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

    public List<MasterPagedataGlobalMallList> getMasterPagedataList() {
        return masterPagedataList;
    }

    public void setMasterPagedataList(List<MasterPagedataGlobalMallList> masterPagedataList) {
        this.masterPagedataList = masterPagedataList;
    }

}
