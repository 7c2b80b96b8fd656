/*
 * Wraps the save-for-later list response. Gson reads status, a message and a data list with one
 * SaveForLaterListModel per JSON array element.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.grocerymodel.SaveForLaterListModel;

import java.util.List;

public class SaveForLaterListPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when data is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<SaveForLaterListModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SaveForLaterListModel> getData() {
        return data;
    }

}
