/*
 * Gson target for the global mall home page reply, pairing code, status and message strings with a
 * list of HomePageModelGlobal under data.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.globalmallmodel.HomePageModelGlobal;

import java.util.List;

public class HomePageGlobalPojo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<HomePageModelGlobal> data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<HomePageModelGlobal> getData() {
        return data;
    }

}
