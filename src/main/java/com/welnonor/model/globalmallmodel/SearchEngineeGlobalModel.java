/*
 * Gson target for a global mall search reply: code, status and message strings plus a list of
 * SearchEngineeGlobalPojo results under data.
 */
package com.welnonor.model.globalmallmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.globalmallpojo.SearchEngineeGlobalPojo;

import java.util.List;

public class SearchEngineeGlobalModel {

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
    private List<SearchEngineeGlobalPojo> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null if data is missing, while an empty result array parses to an empty list, so check for
     * both before use.
     */
    public List<SearchEngineeGlobalPojo> getData() {
        return data;
    }

}
