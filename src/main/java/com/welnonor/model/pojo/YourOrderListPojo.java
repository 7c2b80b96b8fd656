/*
 * Holds a response in which "data" is one YourOrderListModel object rather than a list, plus a
 * string status. A missing key leaves its field null.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.YourOrderListModel;

public class YourOrderListPojo {

    @SerializedName("data")
    @Expose
    private YourOrderListModel data;

    @SerializedName("status")
    @Expose
    private String status;

    public YourOrderListModel getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
