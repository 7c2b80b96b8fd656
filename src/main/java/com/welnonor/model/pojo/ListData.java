/*
 * Holds a document name and a document side that Gson reads from JSON.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListData {

    @SerializedName("docName")
    @Expose
    private String docName;

    /**
     * This is a boxed Integer, so an absent key gives null rather than 0, and unboxing it without
     * a check throws.
     */
    @SerializedName("docSide")
    @Expose
    private Integer docSide;

    public String getDocName() {
        return docName;
    }

    public Integer getDocSide() {
        return docSide;
    }
}
