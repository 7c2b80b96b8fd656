/*
 * Gson fills a report-issue reply into these fields by key. Status and message give the outcome
 * and its text, data gives the ReportIssueModel entries, and code is parsed but has no getter.
 */
package com.welnonor.grpcab.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.grpcab.model.ReportIssueModel;

import java.util.List;

public class ReportIssuePojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the reply has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ReportIssueModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ReportIssueModel> getData() {
        return data;
    }

}
