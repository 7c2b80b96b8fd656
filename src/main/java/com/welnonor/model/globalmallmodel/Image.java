/*
 * Holds one image entry of a GmproductMapping: an id and a file name string, each stored exactly
 * as the JSON gives it, or left null when its key is absent.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("productImageUniqueId")
    @Expose
    private String productImageUniqueId;
    @SerializedName("imagename")
    @Expose
    private String imagename;

    public String getProductImageUniqueId() {
        return productImageUniqueId;
    }

    public void setProductImageUniqueId(String productImageUniqueId) {
        this.productImageUniqueId = productImageUniqueId;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

}
