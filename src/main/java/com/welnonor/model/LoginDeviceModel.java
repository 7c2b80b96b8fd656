/*
 * Binds a reply listing devices: message, status and a data array whose elements Gson builds as
 * LogindevicesPojo objects.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.pojo.LogindevicesPojo;
import java.util.List;

public class LoginDeviceModel {

    /**
     * Null when data is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<LogindevicesPojo> data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public List<LogindevicesPojo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
