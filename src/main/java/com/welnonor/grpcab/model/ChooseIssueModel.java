/*
 * Holds one support category from JSON as an id and its label, bound by @SerializedName.
 * ReportIssueModel uses the same key for its category id, so both classes read and write that id
 * under the same wire name.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooseIssueModel {

    @SerializedName("supoortCategoryUniqueId")
    @Expose
    private String supoortCategoryUniqueId;
    @SerializedName("supoortCategory")
    @Expose
    private String supoortCategory;

    public String getSupoortCategoryUniqueId() {
        return supoortCategoryUniqueId;
    }

    public void setSupoortCategoryUniqueId(String supoortCategoryUniqueId) {
        this.supoortCategoryUniqueId = supoortCategoryUniqueId;
    }

    public String getSupoortCategory() {
        return supoortCategory;
    }

    public void setSupoortCategory(String supoortCategory) {
        this.supoortCategory = supoortCategory;
    }

}
