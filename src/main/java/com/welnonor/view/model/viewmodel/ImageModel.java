/*
 * Holds one int that Gson binds to the JSON key image_drawable; an absent key leaves it at 0.
 */
package com.welnonor.view.model.viewmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageModel {

    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("image_drawable")
    @Expose
    private int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
