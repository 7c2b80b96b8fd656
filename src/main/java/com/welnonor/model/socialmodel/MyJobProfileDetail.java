/*
 * Holds a designation and a company name read from matching JSON keys, each null when its key is
 * missing.
 */
package com.welnonor.model.socialmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyJobProfileDetail {

    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("companyName")
    @Expose
    private String companyName;

    public String getDesignation() {
        return designation;
    }

    public String getCompanyName() {
        return companyName;
    }

}
