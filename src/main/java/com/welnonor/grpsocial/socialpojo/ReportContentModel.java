/*
 * Gson model for one report-content option, pairing its id with its text, and with pass-through
 * accessors.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportContentModel {

    @SerializedName("smReportContentUniqueId")
    @Expose
    private String smReportContentUniqueId;
    @SerializedName("contents")
    @Expose
    private String contents;

    public String getSmReportContentUniqueId() {
        return smReportContentUniqueId;
    }

    public void setSmReportContentUniqueId(String smReportContentUniqueId) {
        this.smReportContentUniqueId = smReportContentUniqueId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

}
