/*
 * Gson model of the city list response: code and status strings plus a list of CityData rows,
 * which is null when the data key is absent.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CityPojo {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("data")
    @Expose
    private List<CityData> data;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public List<CityData> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
