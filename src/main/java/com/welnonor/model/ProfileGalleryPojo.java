/*
 * Binds a gallery reply: status plus a data array, each element built as a ProfileGalleryModel.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ProfileGalleryPojo {

    /**
     * Declared as ArrayList, so Gson creates an ArrayList directly.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ProfileGalleryModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<ProfileGalleryModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
