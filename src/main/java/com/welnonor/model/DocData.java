/*
 * Gson model of one document-type row with two Integer ids and a name. The boxed ids stay null
 * when their keys are missing, so unboxing getDocTypeId or getTypeId into an int then throws.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocData {

    @SerializedName("docTypeId")
    @Expose
    private Integer docTypeId;

    @SerializedName("typeId")
    @Expose
    private Integer typeId;

    @SerializedName("typeName")
    @Expose
    private String typeName;

    public Integer getDocTypeId() {
        return docTypeId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
