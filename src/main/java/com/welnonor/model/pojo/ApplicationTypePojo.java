/*
 * Reads a reply with a code, a status and a "data" array of ApplicationTypeModel entries; getData
 * is null when the array is missing and empty when it is [].
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.ApplicationTypeModel;
import java.util.List;

public class ApplicationTypePojo {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<ApplicationTypeModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public List<ApplicationTypeModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
