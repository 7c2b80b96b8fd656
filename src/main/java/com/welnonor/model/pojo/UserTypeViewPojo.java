/*
 * Holds a parsed response in which "data" carries a list of UserTypeViewModel entries, next to
 * string code and status values. Gson fills each field from the key named in its @SerializedName.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.UserTypeViewModel;
import java.util.List;

public class UserTypeViewPojo {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<UserTypeViewModel> data;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public List<UserTypeViewModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
