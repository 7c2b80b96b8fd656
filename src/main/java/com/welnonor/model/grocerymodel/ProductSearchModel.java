/*
 * Holds four search-related strings with plain getters and setters and no Gson annotations.
 */
package com.welnonor.model.grocerymodel;

public class ProductSearchModel {

    /**
     * The fields are package-private, so same-package code can bypass the setters. counter is a
     * String and needs parsing before any arithmetic.
     */
    String searchId,searchResult,counter,searchType;

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
