/*
 * Holds a document type as an id and a name, set once through the constructor and read back
 * through getters; nothing changes them afterwards.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocModel1 {

    @SerializedName("docTypeId")
    @Expose
    private String docTypeId;

    @SerializedName("typeName")
    @Expose
    private String typeName;

    public DocModel1(String docTypeId, String typeName) {
        this.docTypeId = docTypeId;
        this.typeName = typeName;
    }

    public String getDocTypeId() {
        return docTypeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
