/*
 * Gson model for one image or document entry: file name, file data and comment held as untyped
 * Objects, plus the int codes docType and docSideType.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerImageList {

    @SerializedName("fileName")
    @Expose
    private Object fileName;
    /**
     * fileData is untyped, so any JSON value the server sends, whether string, number or nested
     * structure, is kept in Gson's default Java form and must be type-checked before use.
     */
    @SerializedName("fileData")
    @Expose
    private Object fileData;
    @SerializedName("comment")
    @Expose
    private Object comment;
    /**
     * Both int codes read 0 when their keys are absent.
     */
    @SerializedName("docType")
    @Expose
    private int docType;
    @SerializedName("docSideType")
    @Expose
    private int docSideType;

    public Object getFileName() {
        return fileName;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public Object getFileData() {
        return fileData;
    }

    public void setFileData(Object fileData) {
        this.fileData = fileData;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getDocSideType() {
        return docSideType;
    }

    public void setDocSideType(int docSideType) {
        this.docSideType = docSideType;
    }

}
