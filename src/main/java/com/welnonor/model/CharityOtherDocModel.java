/*
 * Document entry with a comment, name, side and type. Gson or callers' setters can fill it, but
 * only the comment and name can be read back through getters.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CharityOtherDocModel {

    @SerializedName("docComment")
    @Expose
    private String docComment;

    @SerializedName("docName")
    @Expose
    private String docName;

    /**
     * An int, so an entry built without setDocSide, or parsed without the key, holds 0.
     */
    @SerializedName("docSide")
    @Expose
    private int docSide;

    @SerializedName("docType")
    @Expose
    private String docType;

    public String getDocComment() {
        return docComment;
    }

    public void setDocComment(String docComment) {
        this.docComment = docComment;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocSide(int docSide) {
        this.docSide = docSide;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}
