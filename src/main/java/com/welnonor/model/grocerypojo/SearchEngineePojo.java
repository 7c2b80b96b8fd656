/*
 * Gson model for one search record: id, type, result text and keywords as strings, distance and
 * user coordinates as untyped values, and an int counter. The three Object fields take whatever
 * JSON type arrives, so readers must check the runtime type before casting.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchEngineePojo {

    @SerializedName("searchId")
    @Expose
    private String searchId;
    @SerializedName("searchType")
    @Expose
    private String searchType;
    /**
     * The JSON key is "sreachResult" and the accessors keep that spelling; renaming the Java field
     * alone changes nothing on the wire, but the annotation string must stay equal to the server
     * key.
     */
    @SerializedName("sreachResult")
    @Expose
    private String sreachResult;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    /**
     * With Gson's default object mapping, a JSON number here becomes a Double, a string a String,
     * and null leaves the field null; for example "distance": 2 arrives as Double 2.0.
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
     * A missing "counter" key leaves this at 0.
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
