/*
 * Holds one business detail category that Gson reads from JSON: a label, an icon string and a
 * numeric id, all read through getters.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessDetailCategoryList_ {

    /**
     * SerializedName sets the JSON key, and Expose only has an effect when the Gson instance is
     * built to exclude fields without it.
     */
    @SerializedName("businessDetailCategory")
    @Expose
    private String businessDetailCategory;

    @SerializedName("businessDetailCategoryIcon")
    @Expose
    private String businessDetailCategoryIcon;

    /**
     * This is a primitive int, so JSON without this key leaves the id at 0, the same as a real 0.
     */
    @SerializedName("businessDetailCategoryId")
    @Expose
    private int businessDetailCategoryId;

    public String getBusinessDetailCategory() {
        return businessDetailCategory;
    }

    public String getBusinessDetailCategoryIcon() {
        return businessDetailCategoryIcon;
    }

    public int getBusinessDetailCategoryId() {
        return businessDetailCategoryId;
    }
}
