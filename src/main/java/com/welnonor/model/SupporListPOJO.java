/*
 * Binds a support list reply: status plus a data array, each element built as a SupporListModel;
 * null if data is absent.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SupporListPOJO {

    @SerializedName("data")
    @Expose
    private List<SupporListModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<SupporListModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
