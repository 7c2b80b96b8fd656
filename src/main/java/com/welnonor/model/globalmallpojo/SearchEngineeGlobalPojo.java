/*
 * Carries one search record as parsed by Gson, with each field bound to the JSON key in its
 * @SerializedName, and the accessors only read and write fields. The ids, type, result and
 * keywords are Strings, the distance and coordinates are untyped Objects, and counter is an int.
 */
package com.welnonor.model.globalmallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchEngineeGlobalPojo {
    @SerializedName("searchId")
    @Expose
    private String searchId;
    @SerializedName("searchType")
    @Expose
    private String searchType;
    /**
     * The JSON key is spelled sreachResult, and the annotation must keep that exact spelling or
     * the field stays null.
     */
    @SerializedName("sreachResult")
    @Expose
    private String sreachResult;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    /**
     * Typed as Object, so Gson stores whatever the JSON holds: by default a number arrives as
     * Double and a quoted value as String, so callers must check the type before casting.
     */
    @SerializedName("distance")
    @Expose
    private Object distance;
    @SerializedName("userLatitude")
    @Expose
    private Object userLatitude;
    @SerializedName("userLongitude")
    @Expose
    private Object userLongitude;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("counter")
    @Expose
    private int counter;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSreachResult() {
        return sreachResult;
    }

    public void setSreachResult(String sreachResult) {
        this.sreachResult = sreachResult;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(Object userLatitude) {
        this.userLatitude = userLatitude;
    }

    public Object getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(Object userLongitude) {
        this.userLongitude = userLongitude;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

}
