/*
 * Read-only holder for one message entry: sender name, image and id, text content, creation date,
 * plus optional thumbnail, document name and document type. Each is a string filled by Gson.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessangerContentList {

    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * The key and getter keep the spelling messsageSenderUniqueId, and the JSON must use it
     * exactly or the field stays null.
     */
    @SerializedName("messsageSenderUniqueId")
    @Expose
    private String messsageSenderUniqueId;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("memberImage")
    @Expose
    private String memberImage;
    /**
     * documentName and documentType are null when the message carries no such keys, so callers
     * should check them before use.
     */
    @SerializedName("documentName")
    @Expose
    private String documentName;
    @SerializedName("documentType")
    @Expose
    private String documentType;

    public String getMemberName() {
        return memberName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMesssageSenderUniqueId() {
        return messsageSenderUniqueId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentType() {
        return documentType;
    }

}
