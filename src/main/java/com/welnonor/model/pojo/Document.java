/*
 * Maps a document type record, together with its list of ListData entries, from JSON through Gson
 * and exposes each field through plain accessors.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Document {

    /**
     * Primitive int, so a missing typeId key leaves 0, whereas the boxed documentypeId below stays
     * null.
     */
    @SerializedName("typeId")
    @Expose
    private int typeId;
    @SerializedName("documentypeId")
    @Expose
    private Integer documentypeId;
    @SerializedName("documentTypeName")
    @Expose
    private String documentTypeName;

    /**
     * Remains null when the JSON lacks a list key, and the getter hands back the stored list
     * itself rather than a copy.
     */
    @SerializedName("list")
    @Expose
    private List<com.welnonor.model.pojo.ListData> list = null;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Integer getDocumentypeId() {
        return documentypeId;
    }

    public void setDocumentypeId(Integer documentypeId) {
        this.documentypeId = documentypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public List<com.welnonor.model.pojo.ListData> getList() {
        return list;
    }

    public void setList(List<com.welnonor.model.pojo.ListData> list) {
        this.list = list;
    }

}
