/*
 * Holds one sort-and-filter group as Gson reads it: an int id, a name, keywords and a list of
 * GrocerySubListByIdFilterPojo details. The accessors return and store references directly, so
 * changes to the returned ArrayList show up in this object.
 */
package com.welnonor.model.grocerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GrocerySortAndFilterIdPojo {
    /**
     * Primitive int, so 0 when "grocerySortAndFilterId" is missing.
     */
    @SerializedName("grocerySortAndFilterId")
    @Expose
    private int grocerySortAndFilterId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    /**
     * Declared as ArrayList, so Gson creates an ArrayList for the JSON array; null when the key is
     * absent.
     */
    @SerializedName("sortAndFilterDetail")
    @Expose
    private ArrayList<GrocerySubListByIdFilterPojo> sortAndFilterDetail = null;

    public ArrayList<GrocerySubListByIdFilterPojo> getSortAndFilterDetail() {
        return sortAndFilterDetail;
    }

    public void setSortAndFilterDetail(ArrayList<GrocerySubListByIdFilterPojo> sortAndFilterDetail) {
        this.sortAndFilterDetail = sortAndFilterDetail;
    }

    public int getGrocerySortAndFilterId() {
        return grocerySortAndFilterId;
    }

    public void setGrocerySortAndFilterId(int grocerySortAndFilterId) {
        this.grocerySortAndFilterId = grocerySortAndFilterId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
