/*
 * Gathers the values of a support issue (category id, predefined key id, title and message) as
 * JSON fields bound by @SerializedName, with setters to fill them and getters to read them back.
 * When written out with a default Gson instance, fields that were never set are null and so are
 * left out of the JSON. Every field carries @Expose, so none is dropped if Gson is built to
 * require that annotation.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportIssueModel {

    @SerializedName("supoortCategoryUniqueId")
    @Expose
    private String supoortCategoryUniqueId;
    @SerializedName("supportTitle")
    @Expose
    private String supportTitle;
    @SerializedName("supportMessage")
    @Expose
    private String supportMessage;
    @SerializedName("supportPreDefineKeysUniqueId")
    @Expose
    private String supportPreDefineKeysUniqueId;

    public String getSupportPreDefineKeysUniqueId() {
        return supportPreDefineKeysUniqueId;
    }

    public void setSupportPreDefineKeysUniqueId(String supportPreDefineKeysUniqueId) {
        this.supportPreDefineKeysUniqueId = supportPreDefineKeysUniqueId;
    }

    public String getSupoortCategoryUniqueId() {
        return supoortCategoryUniqueId;
    }

    public void setSupoortCategoryUniqueId(String supoortCategoryUniqueId) {
        this.supoortCategoryUniqueId = supoortCategoryUniqueId;
    }

    public String getSupportTitle() {
        return supportTitle;
    }

    public void setSupportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }

    public String getSupportMessage() {
        return supportMessage;
    }

    public void setSupportMessage(String supportMessage) {
        this.supportMessage = supportMessage;
    }

}
