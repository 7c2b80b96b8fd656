/*
 * Holds one cancellation reason category from JSON: an id and its display text, each bound by
 * @SerializedName and exposed through plain accessors that neither check nor transform the values.
 * A missing key leaves null.
 */
package com.welnonor.grpcab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReasonModel {

    @SerializedName("resonCategoryUniqueId")
    @Expose
    private String resonCategoryUniqueId;
    @SerializedName("resonCategory")
    @Expose
    private String resonCategory;

    public String getResonCategoryUniqueId() {
        return resonCategoryUniqueId;
    }

    public void setResonCategoryUniqueId(String resonCategoryUniqueId) {
        this.resonCategoryUniqueId = resonCategoryUniqueId;
    }

    public String getResonCategory() {
        return resonCategory;
    }

    public void setResonCategory(String resonCategory) {
        this.resonCategory = resonCategory;
    }

}
