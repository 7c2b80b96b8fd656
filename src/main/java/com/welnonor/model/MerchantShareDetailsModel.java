/*
 * Groups two lists that Gson fills from the "SHARED_BY_ME" and "SHARED_WITH_ME" JSON keys, each
 * exposed through a plain getter and setter.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantShareDetailsModel {

    /**
     * Starts null and stays null when the key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("SHARED_BY_ME")
    @Expose
    private List<SHAREDBYME> sHAREDBYME = null;
    @SerializedName("SHARED_WITH_ME")
    @Expose
    private List<SHAREDWITHME> sHAREDWITHME = null;

    public List<SHAREDBYME> getSHAREDBYME() {
        return sHAREDBYME;
    }

    public void setSHAREDBYME(List<SHAREDBYME> sHAREDBYME) {
        this.sHAREDBYME = sHAREDBYME;
    }

    public List<SHAREDWITHME> getSHAREDWITHME() {
        return sHAREDWITHME;
    }

    public void setSHAREDWITHME(List<SHAREDWITHME> sHAREDWITHME) {
        this.sHAREDWITHME = sHAREDWITHME;
    }

}
