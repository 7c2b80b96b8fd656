/*
 * Holds seven values Gson fills from keys of the same names. The fields are private with no
 * accessors, so Gson reads and writes them through reflection. supportGivenId is an Integer here,
 * while the two support models above type the same key as String.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportStatus {
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Both Integer fields stay null when their keys are absent, instead of defaulting to 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("supportGivenId")
    @Expose
    private Integer supportGivenId;
    @SerializedName("supportGivenUniqueId")
    @Expose
    private String supportGivenUniqueId;
    @SerializedName("supportUniqueId")
    @Expose
    private String supportUniqueId;
}
