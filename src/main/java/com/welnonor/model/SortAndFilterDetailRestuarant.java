/*
 * Holds one id and name pair that Gson fills from "sortAndFilterDetailId" and "name". The Integer
 * id stays null when its key is absent, so unboxing it to int then throws NullPointerException.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortAndFilterDetailRestuarant {

    @SerializedName("sortAndFilterDetailId")
    @Expose
    private Integer sortAndFilterDetailId;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getSortAndFilterDetailId() {
        return sortAndFilterDetailId;
    }

    public void setSortAndFilterDetailId(Integer sortAndFilterDetailId) {
        this.sortAndFilterDetailId = sortAndFilterDetailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
