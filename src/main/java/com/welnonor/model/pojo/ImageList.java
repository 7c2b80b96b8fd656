/*
 * Gson-mapped document entry holding file name, data, comment and two integer type codes.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageList {

    /**
     * Object fields receive whatever JSON shape arrives, such as a String, a Double or a map, and
     * stay null when the key is absent.
     */
    @SerializedName("fileName")
    @Expose
    private Object fileName;
    @SerializedName("fileData")
    @Expose
    private Object fileData;
    @SerializedName("comment")
    @Expose
    private Object comment;
    /**
     * Being a primitive int, docType reads as 0 when the key is missing, so absence cannot be told
     * apart from a real 0; the same holds for docSideType.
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
