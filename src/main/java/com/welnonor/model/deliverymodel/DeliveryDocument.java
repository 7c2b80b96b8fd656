/*
 * Gson-mapped record of one document for a delivery person. It holds the document's ids, type,
 * name, image payload and file name, content type, table type, side, a comment, a verification
 * status and a general status. Each field maps to the JSON key in its annotation, and each
 * accessor only reads or writes that one field.
 */
package com.welnonor.model.deliverymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDocument {

    @SerializedName("deliveryPersonDocumentId")
    @Expose
    private Object deliveryPersonDocumentId;
    @SerializedName("deliveryPersonDocumentUniqueId")
    @Expose
    private String deliveryPersonDocumentUniqueId;
    @SerializedName("deliveryPersonUniqueId")
    @Expose
    private String deliveryPersonUniqueId;
    /**
     * This and the other Integer fields are null when their key is absent; unboxing them into an
     * int then throws NullPointerException.
     */
    @SerializedName("documentTypeId")
    @Expose
    private Integer documentTypeId;
    @SerializedName("documentName")
    @Expose
    private String documentName;
    /**
     * Accepts whatever JSON value the server sends, while imageName and contentType describe the
     * file separately as plain text.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("tableTypeId")
    @Expose
    private Integer tableTypeId;
    /**
     * A number whose values are not defined in this class; the class only carries it.
     */
    @SerializedName("documentSide")
    @Expose
    private Integer documentSide;
    @SerializedName("documentComment")
    @Expose
    private String documentComment;
    /**
     * Kept as a separate field from status, so each value is read and set independently.
     */
    @SerializedName("verificationStatus")
    @Expose
    private Integer verificationStatus;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Object getDeliveryPersonDocumentId() {
        return deliveryPersonDocumentId;
    }

    public void setDeliveryPersonDocumentId(Object deliveryPersonDocumentId) {
        this.deliveryPersonDocumentId = deliveryPersonDocumentId;
    }

    public String getDeliveryPersonDocumentUniqueId() {
        return deliveryPersonDocumentUniqueId;
    }

    public void setDeliveryPersonDocumentUniqueId(String deliveryPersonDocumentUniqueId) {
        this.deliveryPersonDocumentUniqueId = deliveryPersonDocumentUniqueId;
    }

    public String getDeliveryPersonUniqueId() {
        return deliveryPersonUniqueId;
    }

    public void setDeliveryPersonUniqueId(String deliveryPersonUniqueId) {
        this.deliveryPersonUniqueId = deliveryPersonUniqueId;
    }

    public Integer getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(Integer documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getTableTypeId() {
        return tableTypeId;
    }

    public void setTableTypeId(Integer tableTypeId) {
        this.tableTypeId = tableTypeId;
    }

    public Integer getDocumentSide() {
        return documentSide;
    }

    public void setDocumentSide(Integer documentSide) {
        this.documentSide = documentSide;
    }

    public String getDocumentComment() {
        return documentComment;
    }

    public void setDocumentComment(String documentComment) {
        this.documentComment = documentComment;
    }

    public Integer getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(Integer verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
