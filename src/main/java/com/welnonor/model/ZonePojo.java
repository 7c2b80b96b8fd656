/*
 * Binds a zone list reply: code and status strings plus a data array where each element becomes a
 * ZoneData.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ZonePojo {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Null when data is absent, empty for an empty array.
     */
    @SerializedName("data")
    @Expose
    private List<ZoneData> data;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public List<ZoneData> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
