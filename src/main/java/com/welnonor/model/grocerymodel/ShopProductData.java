/*
 * Holds one search record that Gson maps from JSON keys named in the @SerializedName values, with
 * a getter and setter per field and no other logic.
 */
package com.welnonor.model.grocerymodel;

import com.google.gson.annotations.SerializedName;

public class ShopProductData {
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("searchType")
    private String searchType;
    /**
     * The JSON key is spelled sreachResult; renaming the Java field alone keeps the mapping, while
     * changing the annotation breaks it.
     */
    @SerializedName("sreachResult")
    private String sreachResult;
    @SerializedName("keywords")
    private String keywords;
    /**
     * Boxed, so null when "counter" is absent.
     */
    @SerializedName("counter")
    private Integer counter;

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

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

}
