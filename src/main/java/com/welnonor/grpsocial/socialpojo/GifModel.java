/*
 * Gson model for one GIF entry, holding its id, animation and GIF type strings, the image name and
 * a numeric status. The accessors pass values through unchanged.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GifModel {



    @SerializedName("grpGIFImagesUniqueId")
    @Expose
    private String grpGIFImagesUniqueId;
    @SerializedName("animationType")
    @Expose
    private String animationType;
    @SerializedName("gifType")
    @Expose
    private String gifType;
    /**
     * The field holds only the name the JSON sends. Any path or host must be added by the caller.
     */
    @SerializedName("gifImageName")
    @Expose
    private String gifImageName;
    /**
     * The status is null when the JSON omits it, so check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getGrpGIFImagesUniqueId() {
        return grpGIFImagesUniqueId;
    }

    public void setGrpGIFImagesUniqueId(String grpGIFImagesUniqueId) {
        this.grpGIFImagesUniqueId = grpGIFImagesUniqueId;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public String getGifType() {
        return gifType;
    }

    public void setGifType(String gifType) {
        this.gifType = gifType;
    }

    public String getGifImageName() {
        return gifImageName;
    }

    public void setGifImageName(String gifImageName) {
        this.gifImageName = gifImageName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
